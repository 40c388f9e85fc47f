/*
 * Turns on scripts, DOM storage and wide-viewport layout once in the constructor, then installs
 * its own WebViewClient. That client's page-start and page-finish callbacks show and hide an
 * optional progress view, which the caller attaches afterwards with setProgressView.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view an article page loads in: scripts and DOM storage on, links kept inside. The
 * progress view, when set, shows while a page loads.
 */
public class FeedWebView extends WebView {
    private View progressView;

    public FeedWebView(Context context) {
        this(context, null);
    }

    public FeedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Any later setWebViewClient call replaces this client, and the progress view is then no
        // longer shown or hidden.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // progressView stays null until setProgressView is called, so pages loaded before
                // then show no progress.
                if (progressView != null) {
                    progressView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressView != null) {
                    progressView.setVisibility(GONE);
                }
            }
        });
    }

    public void setProgressView(View progressView) {
        this.progressView = progressView;
    }
}
