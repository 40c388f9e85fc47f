/*
 * Inflates a web view and progress bar and wires the bar into the web view's page callbacks.
 * loadUrlIfNeeded remembers the last url it sent, so binding the same page again does not reload
 * it.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenvitec.buzzscreen.sdk.databinding.ViewFeedLandingItemBinding;

/**
 * One page of the article pager: a web view that loads its article once. The url changes when the
 * reader switches between the web page and the quick view, and only then is it loaded again.
 */
public class FeedLandingItemView extends FrameLayout {
    private final ViewFeedLandingItemBinding binding;
    private String loadedUrl;

    public FeedLandingItemView(Context context) {
        super(context);
        binding = ViewFeedLandingItemBinding.inflate(LayoutInflater.from(context), this, true);
        binding.webView.setProgressView(binding.progressBar);
    }

    public void loadUrlIfNeeded(String url) {
        // Example: two calls with the same url load once. Null or empty input is ignored and keeps
        // the current page and loadedUrl.
        if (url == null || url.isEmpty() || url.equals(loadedUrl)) {
            return;
        }
        loadedUrl = url;
        binding.webView.loadUrl(url);
    }

    public String getLoadedUrl() {
        return loadedUrl;
    }
}
