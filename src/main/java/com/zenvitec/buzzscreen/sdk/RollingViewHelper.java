/*
 * Puts one vertical pager at the bottom of the root and lets the interactor supply its adapter and
 * hear about page changes. resetViews builds a fresh adapter, starts a rolling session and reports
 * the current page. After that, each page selection notifies the interactor and the swipe listener
 * and refreshes the two indicators. onDestroy ends the session. Each indicator is shown only while
 * there is a previous or next page.
 */
package com.zenvitec.buzzscreen.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvitec.buzzscreen.sdk.model.session.RollingSessionManager;

import java.util.List;

/**
 * The rolling lock screen: the campaigns fill the screen in a vertical pager (swipe up for the
 * next one) under the publisher's view. Each showing of the lock screen is one rolling session.
 */
public class RollingViewHelper extends LockerViewHelper {

    public interface ViewInteractor {
        PagerAdapter createPagerAdapter();

        void currentCampaignChanged(int currentCampaignPosition);

        boolean hasNextPage();

        boolean hasPreviousPage();
    }

    private final RollingSessionManager rollingSessionManager;
    private final ViewInteractor viewInteractor;
    private final VerticalViewPager pager;

    public RollingViewHelper(Activity activity, RollingSessionManager rollingSessionManager, ViewInteractor viewInteractor) {
        super(activity);
        this.rollingSessionManager = rollingSessionManager;
        this.viewInteractor = viewInteractor;
        pager = new VerticalViewPager(activity);
        pager.setId(R.id.bsLockerCampaignPager);
        // Index 0 keeps the pager beneath the publisher's view, which is added to the root later.
        rootView.addView(pager, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The interactor is told first, then the swipe listener, and the indicators are
                // refreshed last.
                RollingViewHelper.this.viewInteractor.currentCampaignChanged(position);
                if (verticalSwipeListener != null) {
                    verticalSwipeListener.onPageSelected(position);
                }
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (CoreLockerActivity.OnScrollListener listener : scrollListeners) {
                    listener.onPageScrollStateChanged(state);
                    // Each listener gets the new state, then onSettled when the state is idle,
                    // before the next listener is called.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        listener.onSettled();
                    }
                }
            }
        });
    }

    @Override
    public View getVerticalSwipeTargetView() {
        return pager;
    }

    @Override
    public void setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        pager.setPageTransformer(true, pageTransformer);
    }

    @Override
    public void onCampaignChanged(List campaigns, Campaign currentCampaign, int currentPosition) {
        updateIndicators();
    }

    /** Builds the pages anew from the campaigns and starts a new rolling session at the first. */
    @Override
    public void resetViews() {
        // Setting a new adapter returns the pager to its first page, so the position reported two
        // lines below is that page.
        pager.setAdapter(viewInteractor.createPagerAdapter());
        rollingSessionManager.startSession();
        viewInteractor.currentCampaignChanged(pager.getCurrentItem());
        updateIndicators();
    }

    private void updateIndicators() {
        if (batteryIndicator != null) {
            // INVISIBLE rather than GONE keeps each indicator's place in the layout while hidden.
            // The battery indicator marks a previous page and the content indicator a next one.
            batteryIndicator.setVisibility(viewInteractor.hasPreviousPage() ? View.VISIBLE : View.INVISIBLE);
        }
        if (contentIndicator != null) {
            contentIndicator.setVisibility(viewInteractor.hasNextPage() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        rollingSessionManager.endSession();
    }
}
