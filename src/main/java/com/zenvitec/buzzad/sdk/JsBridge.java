/*
 * Exposes a few UI actions to the offerwall page's script. Every entry point posts its work onto
 * the activity's UI thread, because views, toasts and finish must run there.
 */
package com.zenvitec.buzzad.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.Toast;

/**
 * The "BuzzAd" object the offerwall page calls: it shows or hides the progress, opens ad landing
 * pages outside, shows a message and closes the offerwall. Calls arrive off the main thread.
 */
class JsBridge {
    private final Activity activity;
    private final ProgressBar progressBar;

    JsBridge(Activity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    /**
     * The page's script can see only public methods that carry this annotation.
     */
    @JavascriptInterface
    public void showProgress() {
        setProgressVisibility(View.VISIBLE);
    }

    @JavascriptInterface
    public void hideProgress() {
        setProgressVisibility(View.GONE);
    }

    @JavascriptInterface
    public void openUrl(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // No new-task flag is needed because the activity itself starts the intent.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // ErrorMessages.message stays empty unless initMessages has run, so the toast
                    // can be blank.
                    Toast.makeText(activity, ErrorMessages.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @JavascriptInterface
    public void showMessage(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Finishes the activity passed in, which for an OfferwallView is the host's own
                // screen.
                activity.finish();
            }
        });
    }

    private void setProgressVisibility(final int visibility) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(visibility);
            }
        });
    }
}
