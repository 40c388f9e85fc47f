/*
 * Holds the feed's screens as full-size children of this frame, with a list that mirrors their
 * order, so the last entry is the screen on top. The constructor injects its fields, requests a
 * feed session unless privacy consent is still owed, and pushes the categories list. Each show
 * method builds a screen, gives it this feed and its data, then pushes it through openView.
 * Screens and the back key pop through closeView, which tells the listener once nothing is left.
 */
package com.zenvitec.buzzscreen.sdk.feed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvitec.buzzcore.data.RequestCallback;
import com.zenvitec.buzzscreen.sdk.FeedSession;
import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign;
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentCategory;
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentChannel;
import com.zenvitec.buzzscreen.sdk.feed.domain.usecase.InitializeSessionUsecase;
import com.zenvitec.buzzscreen.sdk.feed.model.FeedContentConfig;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedChannelPageView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedLandingView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list.FeedCategoriesListView;
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list.FeedChannelsListView;
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.locker.BuzzLocker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The content feed on the lock screen: a stack of screens, the categories list at the bottom, then
 * a category's channels, a channel's articles and the article pager. Each screen closes itself
 * through {@link #closeView}; the feed tells its listener when the last one closes.
 */
public class Feed extends FrameLayout {
    private static final String TAG = "Feed";

    public interface OnFeedClosedListener {
        void onFeedClosed();
    }

    @Inject
    InitializeSessionUsecase initializeSessionUsecase;
    @Inject
    PrivacyPreferenceStore privacyPreferenceStore;

    /**
     * Open screens in opening order. The last entry is also the last child added, so it is drawn
     * on top.
     */
    private final List<View> screens = new ArrayList<>();
    /** Empty until the server opens the session, so click urls built before then carry none. */
    private FeedSession feedSession = new FeedSession("");
    /**
     * Null until set; closeView checks for null before calling it.
     */
    private OnFeedClosedListener onFeedClosedListener;

    public Feed(Context context) {
        super(context);
        // Must run before initializeSession, which reads both injected fields; without it they are
        // still null.
        BuzzLocker.getInstance().getBuzzScreenComponent().inject(this);
        setBackgroundColor(Color.WHITE);
        FeedContentConfig.load(context);
        initializeSession();
        // The categories list is the bottom screen. onBackPressed never closes it, because it
        // refuses when only one screen is left.
        showCategories();
    }

    /** No session is opened while the user's privacy consent is still owed. */
    private void initializeSession() {
        // Checked once, at construction, so consent given later brings no session to this feed.
        if (privacyPreferenceStore.isConsentRequired()) {
            BuzzLog.d(TAG, "consent required: no feed session");
            return;
        }
        initializeSessionUsecase.execute(new RequestCallback<FeedSession>() {
            @Override
            public void onSuccess(FeedSession session) {
                // Replaces the placeholder. A FeedSession already taken through getFeedSession
                // keeps its old value.
                feedSession = session;
            }

            @Override
            public void onFailure(Throwable t) {
                // The placeholder stays, and no retry is made.
                BuzzLog.w(TAG, "feed session failed: " + t.getMessage());
            }
        });
    }

    public FeedSession getFeedSession() {
        return feedSession;
    }

    /**
     * Only one listener is kept: a later call replaces it, and null turns it off.
     */
    public void setOnFeedClosedListener(OnFeedClosedListener listener) {
        this.onFeedClosedListener = listener;
    }

    /** The screen on top, or null once all are closed. */
    public View getCurrentView() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    public void openView(View view) {
        screens.add(view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void closeView(View view) {
        // False for a view that is not on the stack. Closing a screen twice, or one never opened,
        // does nothing, so the listener fires at most once each time the stack empties.
        if (!screens.remove(view)) {
            return;
        }
        removeView(view);
        // Since onBackPressed always leaves one screen, only a direct closeView on the last screen
        // reaches this.
        if (screens.isEmpty() && onFeedClosedListener != null) {
            onFeedClosedListener.onFeedClosed();
        }
    }

    /** Back closes the screen on top; false when only the categories list is left. */
    public boolean onBackPressed() {
        // For example, categories plus a channels list is two screens: the channels list closes
        // and true is returned. With the categories list alone, false leaves the key to the
        // caller.
        if (screens.size() <= 1) {
            return false;
        }
        closeView(getCurrentView());
        return true;
    }

    public void showCategories() {
        FeedCategoriesListView categoriesListView = new FeedCategoriesListView(getContext());
        categoriesListView.setFeed(this);
        // Picking a category pushes its channels list over this one.
        categoriesListView.setOnCategorySelectedListener(new FeedCategoriesListView.OnCategorySelectedListener() {
            @Override
            public void onCategorySelected(ContentCategory selectedCategory) {
                showChannels(selectedCategory);
            }
        });
        openView(categoriesListView);
    }

    public void showChannels(ContentCategory category) {
        FeedChannelsListView channelsListView = new FeedChannelsListView(getContext());
        channelsListView.setFeed(this);
        channelsListView.prepareData(category);
        openView(channelsListView);
    }

    /** The tapped row is the channel's; its articles open over the list. */
    public void showChannelPage(View itemView, ContentChannel channel) {
        FeedChannelPageView channelPageView = new FeedChannelPageView(getContext());
        channelPageView.setFeed(this);
        channelPageView.prepareData(channel);
        openView(channelPageView);
    }

    /** Opens the article pager on the campaign; sourceLocation names the screen it was opened from. */
    public void showLandingPage(Campaign campaign, String sourceLocation) {
        FeedLandingView landingView = new FeedLandingView(getContext());
        landingView.setFeed(this);
        landingView.prepareData(campaign, sourceLocation);
        openView(landingView);
    }
}
