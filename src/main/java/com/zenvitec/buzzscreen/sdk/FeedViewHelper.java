/*
 * Builds a two-page vertical pager at the bottom of the root view: page 0 is a container holding
 * the current campaign's view and page 1 is the feed. Selecting a page hides the publisher's view
 * while the feed shows, and tells both the feed status listener and the vertical swipe listener.
 * Scroll state changes go to every scroll listener. resetViews swaps in the interactor's current
 * campaign view and returns to page 0. Back or the feed's close brings the user from the feed to
 * the campaign page.
 */
package com.zenvitec.buzzscreen.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvitec.buzzscreen.sdk.feed.Feed;

import java.util.List;

/**
 * The feed lock screen: a vertical pager of two pages, the current campaign under the publisher's
 * view, and below it the feed, which takes the whole screen. The listener is told when the feed
 * holds the screen, so vertical sliding can pause meanwhile.
 */
public class FeedViewHelper extends LockerViewHelper {
    private static final int PAGE_CAMPAIGN = 0;
    private static final int PAGE_FEED = 1;

    public interface ViewInteractor {
        View getCurrentCampaignView();

        void campaignUnselected();
    }

    public interface OnFeedStatusListener {
        void onFeedStatusChanged(boolean contains);
    }

    private final ViewInteractor viewInteractor;
    private final VerticalViewPager pager;
    private final FrameLayout campaignContainer;
    private final Feed feed;
    private OnFeedStatusListener feedStatusListener;
    private View campaignView;

    public FeedViewHelper(Activity activity, ViewInteractor viewInteractor) {
        super(activity);
        this.viewInteractor = viewInteractor;
        campaignContainer = new FrameLayout(activity);
        feed = new Feed(activity);
        // The feed's last screen closing takes the user back to the lock screen, with the
        // categories ready for the next visit.
        feed.setOnFeedClosedListener(new Feed.OnFeedClosedListener() {
            @Override
            public void onFeedClosed() {
                // The pager field is read only when the feed closes, which happens after the
                // constructor has assigned it below.
                pager.setCurrentItem(PAGE_CAMPAIGN, true);
                feed.showCategories();
            }
        });
        pager = new VerticalViewPager(activity);
        pager.setId(R.id.bsLockerCampaignPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // There are always exactly two pages. instantiateItem never builds a page: it only
                // attaches the same container or feed view and returns that view as its own key
                // for isViewFromObject.
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = position == PAGE_FEED ? feed : campaignContainer;
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                boolean feedShown = position == PAGE_FEED;
                // publisherRootView stays null until setContentView is called, so a page change
                // before then only skips the visibility update.
                if (publisherRootView != null) {
                    publisherRootView.setVisibility(feedShown ? View.GONE : View.VISIBLE);
                }
                if (feedStatusListener != null) {
                    feedStatusListener.onFeedStatusChanged(feedShown);
                }
                if (verticalSwipeListener != null) {
                    verticalSwipeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (CoreLockerActivity.OnScrollListener listener : scrollListeners) {
                    listener.onPageScrollStateChanged(state);
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        listener.onSettled();
                    }
                }
            }
        });
        // Index 0 places the pager beneath every view added later, such as the publisher's view.
        rootView.addView(pager, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnFeedStatusListener(OnFeedStatusListener listener) {
        this.feedStatusListener = listener;
    }

    @Override
    public View getVerticalSwipeTargetView() {
        return pager;
    }

    @Override
    public void setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        // The true flag asks the pager to draw its pages in reverse order while the transformer
        // runs.
        pager.setPageTransformer(true, pageTransformer);
    }

    /**
     * The campaign list is unused here; the campaign view changes only through resetViews.
     */
    @Override
    public void onCampaignChanged(List campaigns, Campaign currentCampaign, int currentPosition) {
    }

    @Override
    public void resetViews() {
        // The old view is detached and the interactor told it lost selection before the new view
        // is fetched, so the container holds one campaign view at a time. On the first call
        // campaignView is null, so only the add runs.
        if (campaignView != null) {
            campaignContainer.removeView(campaignView);
            viewInteractor.campaignUnselected();
        }
        campaignView = viewInteractor.getCurrentCampaignView();
        if (campaignView != null) {
            campaignContainer.addView(campaignView);
        }
        // The listener is told false directly, so it hears it on every reset whatever page the
        // pager was on.
        pager.setCurrentItem(PAGE_CAMPAIGN, false);
        if (feedStatusListener != null) {
            feedStatusListener.onFeedStatusChanged(false);
        }
    }

    /** Back closes the feed's top screen, or leaves the feed for the lock screen. */
    @Override
    public void onBackPressed() {
        // On the campaign page back does nothing here. On the feed, the pager moves back only when
        // the feed reports it handled nothing.
        if (pager.getCurrentItem() == PAGE_FEED && !feed.onBackPressed()) {
            pager.setCurrentItem(PAGE_CAMPAIGN, true);
        }
    }
}
