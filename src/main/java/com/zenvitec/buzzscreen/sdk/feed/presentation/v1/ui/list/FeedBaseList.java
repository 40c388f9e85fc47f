/*
 * Abstract frame layout that inflates a shared list screen (toolbar, recycler, progress bar and
 * error view) and gives subclasses helpers to switch between loading, error and content states.
 * Subclasses start a fetch, then call showProgress, hideProgress, showErrorView or hideErrorView
 * from their callbacks. Each helper posts its visibility change to the view's message queue, so it
 * can be called from any thread and runs in call order after work already posted. The Feed
 * reference is set from outside and is used by subclasses for navigation.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzcore.utils.DrawingUtils;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.feed.Feed;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedErrorView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedTabToolbarView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.element.RecyclerLineDecoration;

public abstract class FeedBaseList extends FrameLayout {
    /**
     * Stays null until setFeed is called, so subclass click handlers that call getFeed() need it
     * set before a tap arrives.
     */
    private Feed feed;
    protected RecyclerView recycler;
    protected ProgressBar progressBar;
    protected FeedErrorView errorView;
    protected FeedTabToolbarView toolbar;

    public FeedBaseList(Context context) {
        super(context);
        // The lookups below depend on this inflation; findViewById returns null for an id the
        // layout lacks, which is why the helpers null-check their views.
        inflate(context, R.layout.view_feed_recycler_list, this);
        toolbar = findViewById(R.id.toolbar);
        recycler = findViewById(R.id.recycler);
        progressBar = findViewById(R.id.progressBar);
        errorView = findViewById(R.id.errorView);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Row divider, given 72dp and 16dp (converted to pixels for this display) in the first and
        // third margin slots of setMargin.
        RecyclerLineDecoration recyclerLineDecoration = new RecyclerLineDecoration(getContext(), 1);
        recyclerLineDecoration.setMargin(DrawingUtils.dipToPixel(context, 72f), 0, DrawingUtils.dipToPixel(context, 16f), 0);
        recycler.addItemDecoration(recyclerLineDecoration);
    }

    /**
     * Shows the network error only while no adapter has been set, so a failed reload leaves
     * earlier content on screen instead of covering it.
     */
    protected void handleNetworkError() {
        if (recycler.getAdapter() == null) {
            showErrorView(FeedErrorView.ErrorType.NETWORK);
        }
    }

    /**
     * Both the type update and the visibility change run inside the posted task, so the error view
     * always has its type applied before it becomes visible.
     */
    protected void showErrorView(FeedErrorView.ErrorType type) {
        if (errorView != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    errorView.dispatchErrorType(type);
                    errorView.setVisibility(VISIBLE);
                }
            });
        }
    }

    protected void hideErrorView() {
        if (errorView != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    errorView.setVisibility(GONE);
                }
            });
        }
    }

    protected void showProgress() {
        if (progressBar != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(VISIBLE);
                }
            });
        }
    }

    protected void hideProgress() {
        if (progressBar != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(GONE);
                }
            });
        }
    }

    public Feed getFeed() {
        return feed;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }
}
