/*
 * Builds the sliding lock screen's horizontal slider in code and routes its events. The
 * constructor makes a ViewPager whose first page is an empty view and whose second page holds the
 * campaign's card view fragment. It then lays the bottom bar and the right indicator over the
 * pager. Page scrolling drives the indicator's progress, the screen state checker's pager state
 * and the page listener. The host supplies the campaign through SliderInterface.
 * getLockCardViewFragment fills the second page, and the reset methods return to page 0 and remove
 * that fragment again.
 */
package com.zenvitec.buzzscreen.sdk.widget.v2;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvitec.buzzscreen.sdk.BaseLockerSlidingActivity;
import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.R;
import com.zenvitec.buzzscreen.sdk.ScreenStateChecker;
import com.zenvitec.buzzscreen.sdk.cardview.LockCardViewFragment;
import com.zenvitec.buzzscreen.sdk.databinding.ViewSliderV2Binding;

/**
 * The sliding lock screen's slider: a two-page horizontal pager over the lock screen. Page 0 is
 * the lock screen itself; dragging to page 1 opens the campaign (its card view when it lands
 * in one). The bar at the bottom shows both ends.
 */
public class Slider extends FrameLayout {

    /** What the slider reads from the lock screen that hosts it. */
    public interface SliderInterface {
        Campaign getCurrentCampaign();

        ScreenStateChecker getScreenStateChecker();

        void updateCampaign();
    }

    public interface OnPageStateChangeListener {
        void onSelected(int position);

        void onPageScrollStateChanged(int state);

        void onReleased();
    }

    /** Told the user's choice: left is the landing, right (sliding the screen away) the unlock. */
    public interface OnSwipeListener {
        void onSwipeLeft();

        void onSwipeRight();
    }

    private static final String CARD_VIEW_TAG = "BS_SLIDER_CARDVIEW";

    /**
     * The activity passed in must be a FragmentActivity, or the cast in the constructor fails. Its
     * fragment manager holds the card view.
     */
    private final FragmentActivity activity;
    private final ViewPager pager;
    private final FrameLayout cardContainer;
    private final SliderIndicator rightIndicator;
    private SliderInterface sliderInterface;
    private OnPageStateChangeListener onPageStateChangeListener;
    private OnSwipeListener onSwipeListener;
    /**
     * False until setTouchEnabled(true) is called, so the pager starts out intercepting no
     * touches.
     */
    private boolean touchEnabled;

    public Slider(Activity activity) {
        super(activity);
        this.activity = (FragmentActivity) activity;
        cardContainer = new FrameLayout(activity);
        // The fragment transaction in getLockCardViewFragment finds this container by its id, so
        // the container must have one.
        cardContainer.setId(R.id.bsSliderCardContainer);
        pager = new ViewPager(activity) {
            @Override
            public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
                // While touch is disabled the pager never intercepts, which leaves drags to the
                // views under it.
                return touchEnabled && super.onInterceptTouchEvent(event);
            }
        };
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Page 0 is an empty view, so the lock screen behind the slider shows through it.
                View page = position == 0 ? new View(container.getContext()) : cardContainer;
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // This removal is required because page 1 is always the same cardContainer
                // instance. Adding it again while it still has a parent would throw.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onPageStateChangeListener != null) {
                    onPageStateChangeListener.onSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: halfway from page 0 to page 1 the offset is 0.5, so the indicator shows
                // progress 0.5. Once on page 1 it stays at 1.
                rightIndicator.setProgress(position == 0 ? positionOffset : 1f);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (sliderInterface != null) {
                    sliderInterface.getScreenStateChecker().setHorizontalPagerState(state);
                }
                if (onPageStateChangeListener != null) {
                    onPageStateChangeListener.onPageScrollStateChanged(state);
                    // Reaching idle on page 0 means the drag ended back on the lock screen, which
                    // the listener hears as a release. Settling on page 1 sends no release.
                    if (state == ViewPager.SCROLL_STATE_IDLE && pager.getCurrentItem() == 0) {
                        onPageStateChangeListener.onReleased();
                    }
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ViewSliderV2Binding bar = ViewSliderV2Binding.inflate(LayoutInflater.from(activity), this, false);
        // The bar is added after the pager so it draws above it, pinned to the bottom. The right
        // indicator is added last and sits in the bottom right corner over the bar.
        addView(bar.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.lockSliderLeft.setText(activity.getString(R.string.buzzscreen_slider_unlock));
        rightIndicator = new SliderIndicator(activity);
        rightIndicator.setText(activity.getString(R.string.buzzscreen_slider_landing));
        addView(rightIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        if (activity instanceof BaseLockerSlidingActivity) {
            // A host that is a BaseLockerSlidingActivity supplies its interface here. Other hosts
            // must call setSliderInterface, or the campaign lookup, the state checker updates and
            // the campaign refresh are all skipped.
            sliderInterface = ((BaseLockerSlidingActivity) activity).getSliderInterface();
        }
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderInterface(SliderInterface sliderInterface) {
        this.sliderInterface = sliderInterface;
    }

    public void setOnPageListener(OnPageStateChangeListener listener) {
        this.onPageStateChangeListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public ViewPager getPager() {
        return pager;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public SliderIndicator getSliderRightIndicator() {
        return rightIndicator;
    }

    /** The card view of the current campaign when it lands in one (made on first use), else null. */
    public LockCardViewFragment getLockCardViewFragment() {
        // An existing card view is returned as it is, even if the current campaign has changed
        // since. resetPager removes it, so the next call builds one for whatever campaign is
        // current then.
        Fragment existing = activity.getSupportFragmentManager().findFragmentByTag(CARD_VIEW_TAG);
        if (existing instanceof LockCardViewFragment) {
            return (LockCardViewFragment) existing;
        }
        Campaign campaign = sliderInterface == null ? null : sliderInterface.getCurrentCampaign();
        // A missing interface, no campaign, or a campaign that does not land in a card view all
        // give null and leave the container empty.
        if (campaign == null || !campaign.isLandingCardView()) {
            return null;
        }
        LockCardViewFragment fragment = LockCardViewFragment.newInstance(campaign.getCleanMode(), campaign.isAd(),
                campaign.getCallToAction(activity), campaign.getSourceUrl());
        // commitNow attaches the fragment before this method returns, so the caller can use it at
        // once. Allowing state loss lets this run even after the activity saved its state.
        activity.getSupportFragmentManager().beginTransaction().replace(cardContainer.getId(), fragment, CARD_VIEW_TAG).commitNowAllowingStateLoss();
        return fragment;
    }

    public void onSwipeLeft() {
        if (sliderInterface != null) {
            // Card view mode is set before the listener is told, so the listener already reads the
            // new mode.
            sliderInterface.getScreenStateChecker().setCardViewMode(true);
        }
        if (onSwipeListener != null) {
            onSwipeListener.onSwipeLeft();
        }
    }

    public void onSwipeRight() {
        if (onSwipeListener != null) {
            onSwipeListener.onSwipeRight();
        }
    }

    /** Back to the lock screen page, dropping the card view. */
    public void resetPager() {
        // Jumps to page 0 without animation.
        pager.setCurrentItem(0, false);
        if (sliderInterface != null) {
            sliderInterface.getScreenStateChecker().setCardViewMode(false);
        }
        Fragment existing = activity.getSupportFragmentManager().findFragmentByTag(CARD_VIEW_TAG);
        // After the activity has saved its state the fragment is kept, and getLockCardViewFragment
        // hands it back on its next call.
        if (existing != null && !activity.getSupportFragmentManager().isStateSaved()) {
            activity.getSupportFragmentManager().beginTransaction().remove(existing).commitAllowingStateLoss();
        }
    }

    /** Back to the lock screen page unless a card view is open. */
    public void resetPagerIfNeeded(boolean cardViewMode) {
        if (!cardViewMode) {
            resetPager();
        }
    }

    public void resetPagerAndInvalidate() {
        resetPager();
        if (sliderInterface != null) {
            // updateCampaign runs after the card view has been dropped, so the next card view is
            // built for the refreshed campaign.
            sliderInterface.updateCampaign();
        }
        invalidate();
    }

    public void onBackPressed() {
        // Back only acts while the card page is current. On page 0 it does nothing here.
        if (pager.getCurrentItem() != 0) {
            resetPager();
        }
    }
}
