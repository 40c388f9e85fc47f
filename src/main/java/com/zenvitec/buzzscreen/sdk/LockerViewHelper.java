/*
 * Owns a root frame layout and the state shared by both lock-screen layouts: the publisher's view,
 * the page-selection and scroll listeners, and the two page indicators. Subclasses add their pager
 * at index 0 of the root and read these fields in their own callbacks. The lifecycle and back
 * methods do nothing here, so subclasses override them as needed.
 */
package com.zenvitec.buzzscreen.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the lock screen's view tree around the publisher's layout: a root that holds the
 * campaigns (rolling pager or feed) under the publisher's view (clock, slider, ...), and passes
 * the screen's events on to them.
 */
public abstract class LockerViewHelper {
    protected final Activity activity;
    protected final FrameLayout rootView;
    protected View publisherRootView;
    protected VerticalSwipeListener verticalSwipeListener;
    /**
     * No method here removes a listener. Listeners are called in the order they were added.
     */
    protected final List<CoreLockerActivity.OnScrollListener> scrollListeners = new ArrayList<>();
    /**
     * Both indicators may stay null, so users check them before touching them.
     */
    protected View batteryIndicator;
    protected View contentIndicator;
    /**
     * Recorded for subclasses; nothing in this class reads it.
     */
    protected boolean tutorialVisible;

    protected LockerViewHelper(Activity activity) {
        this.activity = activity;
        rootView = new FrameLayout(activity);
        rootView.setId(R.id.bsLockerRootView);
    }

    public View getRootView() {
        return rootView;
    }

    public View getPublisherRootView() {
        return publisherRootView;
    }

    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Replacing the publisher's view removes the old one first, so the root holds only one.
        // The new view is added last and therefore draws over the pager.
        if (publisherRootView != null) {
            rootView.removeView(publisherRootView);
        }
        publisherRootView = view;
        // The card view and the guides are placed into it by id.
        if (view.getId() == View.NO_ID) {
            // An id the caller already set is kept as it is.
            view.setId(R.id.bsLockerPublisherRootView);
        }
        rootView.addView(view, params);
    }

    public void setVerticalSwipeListener(VerticalSwipeListener verticalSwipeListener) {
        this.verticalSwipeListener = verticalSwipeListener;
    }

    public void addOnScrollListener(CoreLockerActivity.OnScrollListener onScrollListener) {
        scrollListeners.add(onScrollListener);
    }

    public void setPageIndicators(View batteryIndicator, View contentIndicator) {
        this.batteryIndicator = batteryIndicator;
        this.contentIndicator = contentIndicator;
    }

    /**
     * Does nothing by default; pager-based subclasses override it.
     */
    public void setPageTransformer(ViewPager.PageTransformer pageTransformer) {
    }

    public void onTutorialVisibilityChanged(boolean visible) {
        tutorialVisible = visible;
    }

    /** The view that takes the lock screen's vertical swipes (a pager), or null. */
    public abstract View getVerticalSwipeTargetView();

    public abstract void onCampaignChanged(List campaigns, Campaign currentCampaign, int currentPosition);

    public abstract void resetViews();

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }
}
