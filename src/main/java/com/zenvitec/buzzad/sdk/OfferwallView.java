/*
 * Builds a frame holding a full-size web view with a centred spinner on top, sets up the web view
 * for the offerwall, and loads its url only after AdIdProvider answers. The spinner is shared with
 * the script bridge, which can show or hide it later.
 */
package com.zenvitec.buzzad.sdk;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The offerwall page as a view for the host's own screen: it loads the page without its header,
 * once the advertising id is known, with the same "BuzzAd" bridge as {@link OfferWallActivity}.
 */
public class OfferwallView extends FrameLayout {
    private final WebView webView;
    private final ProgressBar progressBar;

    public OfferwallView(final Activity activity, final String appKey, final String userId) {
        super(activity);
        webView = new WebView(activity);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(activity);
        // Added after the web view, so it is drawn above it.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));

        webView.setWebViewClient(new ErrorWebViewClient());
        // JavaScript must be on for the page to reach the bridge; DOM storage is also enabled, and
        // nothing is read from the cache.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(activity, progressBar), "BuzzAd");

        new AdIdProvider(activity).fetchAdId(new AdIdProvider.AdIdListener() {
            @Override
            public void onSuccess(String id) {
                progressBar.setVisibility(View.GONE);
                // The id may be the cached one AdIdProvider falls back to; a null url leaves the
                // view empty with the spinner hidden.
                String url = BuzzAd.buildOfferwallUrl(activity, null, appKey, userId, null, id, true);
                if (url != null) {
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onFail() {
                // Without an id nothing is loaded, so the view stays blank.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
