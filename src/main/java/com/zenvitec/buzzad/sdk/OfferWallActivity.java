/*
 * Full-screen offerwall page. onCreate builds a WebView with a centered progress bar and fetches
 * the advertising id; once the id arrives, the activity builds the offerwall URL from the
 * launching intent's extras and loads it. A failed id lookup or a null URL finishes the activity.
 * Back navigation skips history entries for the current page and for error pages, and the activity
 * closes itself when the screen turns off.
 */
package com.zenvitec.buzzad.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class OfferWallActivity extends Activity {
    /**
     * Set asynchronously by loadAdvertisingId; loadOfferWallUrl runs only after it is set.
     */
    String adId;
    WebView webView;
    ProgressBar progressBar;
    private BroadcastReceiver screenOffReceiver;

    // Counts how many steps back skip entries of the given url and error pages.
    private int findBackIndex(String url) {
        WebBackForwardList list = webView.copyBackForwardList();
        // Starts at -1 for the single step back from the current entry and drops by one for each
        // older entry skipped. Example: the history is P, Q, then an error page that is current,
        // so the url passed in is Q. Index 1 matches and count becomes -2; index 0 is P, so the
        // loop stops and -2 lands on P.
        int count = -1;
        for (int index = list.getCurrentIndex() - 1; index >= 0; index--) {
            WebHistoryItem item = list.getItemAtIndex(index);
            if (!item.getUrl().equals(url) && !"BuzzAd Error Page".equals(item.getTitle())) {
                break;
            }
            count--;
        }
        return count;
    }

    private void loadAdvertisingId() {
        showProgress();
        AdIdProvider adIdProvider = new AdIdProvider(this);
        adIdProvider.fetchAdId(new AdIdProvider.AdIdListener() {
            @Override
            public void onSuccess(String id) {
                // The id arrives later; if the activity is already finishing, nothing is loaded
                // and the progress bar is left visible.
                if (OfferWallActivity.this.isFinishing()) {
                    Log.i("OfferWallActivity", "context is finishing");
                    return;
                }

                hideProgress();
                Log.i("OfferWallActivity", "adid:" + id);
                OfferWallActivity.this.adId = id;
                loadOfferWallUrl();
            }

            @Override
            public void onFail() {
                hideProgress();
                Log.i("OfferWallActivity", "fail");
                // Without an advertising id there is no URL to build, so the activity closes.
                OfferWallActivity.this.finish();
            }
        });
    }

    private void setupWebView() {
        RelativeLayout layout = new RelativeLayout(this);

        webView = new WebView(this);
        // Consuming long clicks and clearing long-clickable keep the WebView from acting on long
        // presses.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
        RelativeLayout.LayoutParams webViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(webView, webViewLP);

        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams progressBarLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBarLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(progressBar, progressBarLP);

        setContentView(layout);

        // JavaScript and DOM storage are on and caching is off, so each load fetches the page
        // again. Page script reaches JsBridge through the object named BuzzAd.
        webView.setWebViewClient(new ErrorWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this, progressBar), "BuzzAd");
    }

    private void loadOfferWallUrl() {
        String offerwallUrl = BuzzAd.buildOfferwallUrl(this, getIntent().getStringExtra("title"),
                getIntent().getStringExtra("app_key"), getIntent()
                        .getStringExtra("user_id"), getIntent().getStringExtra("page_url"), adId, false);

        // buildOfferwallUrl returns null when the app key or user id extra is missing, leaving
        // nothing to show.
        if (offerwallUrl == null) {
            finish();
            return;
        }
        Log.i("OfferWallActivity", offerwallUrl);

        webView.loadUrl(offerwallUrl);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private String getCurrentPageUrl() {
        WebBackForwardList list = webView.copyBackForwardList();
        // When the current entry is an error page with an entry before it, that earlier URL stands
        // for the current page, so back navigation skips both entries. An error page that is the
        // first entry returns its own URL.
        if ("BuzzAd Error Page".equals(list.getCurrentItem().getTitle())) {
            if (list.getCurrentIndex() >= 1) {
                return list.getItemAtIndex(list.getCurrentIndex() - 1).getUrl();
            }
        }
        return list.getCurrentItem().getUrl();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            int index = findBackIndex(getCurrentPageUrl());
            // If every older entry matched, the step points past the start of history and the
            // activity finishes instead. For example, with history Q followed by a current error
            // page, the step is -2 but only one entry is behind.
            if (webView.canGoBackOrForward(index)) {
                webView.goBackOrForward(index);
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate so the window can show over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);

        // setupWebView must run first, because loadAdvertisingId shows the progress bar that
        // setupWebView creates.
        setupWebView();
        loadAdvertisingId();

        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Force close offerwall
                finish();
            }
        };

        // Any screen-off broadcast while the activity exists closes the offerwall; onDestroy
        // unregisters the receiver.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            // Cleared so the receiver is unregistered at most once.
            screenOffReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // WebView timers are process-wide, so this resumes them for every WebView in the app.
            webView.resumeTimers();
        }
    }
}
