/*
 * Lock screen activity for the sliding unlock type, where a horizontal Slider pager and a vertical
 * SlidingLayout share touch input over the publisher content. onCreate creates both views and,
 * depending on the view helper, either disables vertical sliding while a feed is shown or listens
 * to vertical scrolling. onPostCreate then attaches the layout, adds the slider and installs the
 * listeners, so both views must exist before it runs. A ScreenStateChecker collects pager states
 * from both directions and decides when a drag is released, and dispatchTouchEvent forwards
 * gestures straight to the view chosen when a drag starts.
 */
package com.zenvitec.buzzscreen.sdk;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvitec.buzzcore.utils.PlatformUtils;
import com.zenvitec.buzzscreen.sdk.cardview.LockActionFragment;
import com.zenvitec.buzzscreen.sdk.cardview.LockCardViewFragment;
import com.zenvitec.buzzscreen.sdk.tutorial.BaseLockerInteractiveGuideFragment;
import com.zenvitec.buzzscreen.sdk.tutorial.LockerTutorialPreferenceHelper;
import com.zenvitec.buzzscreen.sdk.tutorial.UnlockType;
import com.zenvitec.buzzscreen.sdk.widget.v2.Slider;
import com.zenvitec.buzzscreen.sdk.widget.v2.SliderIndicator;
import com.zenvitec.buzzscreen.sdk.widget.v2.SlidingLayout;
import com.zenvitec.locker.BuzzLocker;

/**
 * Lock Activity for Slider and Swipe(vertical)
 *
 */
public abstract class BaseLockerSlidingActivity extends CoreLockerActivity implements LockCardViewFragment.LockCardViewInterface, LockActionFragment.LockActionInterface {
    /**
     * Gives the slider the current campaign and the shared ScreenStateChecker, and lets it push a
     * campaign refresh back to the activity.
     */
    private Slider.SliderInterface sliderInterface = new Slider.SliderInterface() {
        @Override
        public Campaign getCurrentCampaign() {
            return BaseLockerSlidingActivity.this.getCurrentCampaign();
        }

        @Override
        public ScreenStateChecker getScreenStateChecker() {
            return screenStateChecker;
        }

        @Override
        public void updateCampaign() {
            onCurrentCampaignUpdated(getCurrentCampaign());
        }
    };
    /**
     * Set by setCustomSlider; when true, setupSliderPager does not add the slider to the publisher
     * root view.
     */
    private boolean hasCustomSlider = false;
    private ScreenStateChecker screenStateChecker = new ScreenStateChecker();
    /**
     * View that receives raw touch events while a drag is in progress; null means events go
     * through normal dispatch.
     */
    private View verticalSwipeTarget;
    private Slider slider;
    private SlidingLayout slidingLayout;

    @Override
    protected UnlockType unlockType() {
        return UnlockType.Sliding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackground(null);

        // Registers the slider resets that run when the campaign list changes or a landing is
        // slow.
        setBaseLockerInterface(this.baseLockerInterface2);

        slider = new Slider(this);
        slidingLayout = (SlidingLayout) LayoutInflater.from(this).inflate(R.layout.layout_sliding, null);

        if (getViewHelper() instanceof FeedViewHelper) {
            ((FeedViewHelper)getViewHelper()).setOnFeedStatusListener(new FeedViewHelper.OnFeedStatusListener() {
                @Override
                public void onFeedStatusChanged(boolean contains) {
                    // Vertical sliding is off while the feed is shown, so vertical gestures reach
                    // the feed instead of the layout.
                    slidingLayout.setTouchEnabled(!contains);
                }
            });
        } else if (getViewHelper() instanceof RollingViewHelper) {
            addOnScrollListener(scrollListener);
        }

        BuzzLocker.getInstance().setShowCallToAction(false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        slidingLayout.attachToActivity(this);
        setupSliderPager();
        setupSlidingLayoutListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on both resume and pause, passing the card view mode flag so the slider decides
        // whether to reset.
        slider.resetPagerIfNeeded(screenStateChecker.isCardViewMode());
    }

    @Override
    protected void onPause() {
        super.onPause();
        slider.resetPagerIfNeeded(screenStateChecker.isCardViewMode());
    }

    @Override
    protected void clearStackedFragments() {
        super.clearStackedFragments();
        closeCardView();
    }

    @Override
    public void setOrientationToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setOrientationToLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected boolean isLandingWithCardView() {
        // Landing counts as card view only if the slider holds a card view fragment, because
        // onCardViewOpen dereferences it without checking.
        return getCurrentCampaign().isLandingCardView() && slider.getLockCardViewFragment() != null;
    }

    @Override
    public void closeCardView() {
        presenter.checkConversion();
        slider.resetPager();

        BaseLockerInteractiveGuideFragment interactiveGuideView = this.interactiveGuideView;
        if (interactiveGuideView != null) {
            interactiveGuideView.onLandingClosed();
        }
    }

    @Override
    public void onHandleCardViewLandingEvent() {
        handleCardViewLandingEvent();
    }

    @Override
    public void onLoadUrlFromCardView(LockCardViewFragment.OnLandingListener listener) {
        loadUrlFromCardView(listener);
    }

    @Override
    public void onBackPressed() {
        // The back key goes to the activity first and then to the slider, with no card view check
        // as in the slider unlock type.
        super.onBackPressed();
        slider.onBackPressed();
    }

    @Override
    public Campaign getCampaign() {
        return getCurrentCampaign();
    }

    @Override
    protected void onCardViewOpen(Campaign campaign) {
        slider.getLockCardViewFragment().onOpenCardView(BuzzScreen.getInstance().getAppKey());
    }

    private void setupSliderPager() {
        // Only the default slider is added here, so setCustomSlider must run before onPostCreate
        // for a custom slider to get the pager listener without being added.
        if (!this.hasCustomSlider) {
            ((ViewGroup) getViewHelper().getPublisherRootView()).addView(slider);
        }
        slider.setOnPageListener(new Slider.OnPageStateChangeListener() {
            @Override
            public void onSelected(int position) {
                // Page 0 re-enables vertical sliding; any other page locks it and is handled as a
                // left swipe.
                if (position == 0) {
                    slidingLayout.setTouchEnabled(true);
                } else {
                    slidingLayout.setTouchEnabled(false);
                    slider.onSwipeLeft();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                screenStateChecker.setHorizontalPagerState(state);
            }

            @Override
            public void onReleased() {
                releaseTouch();
            }
        });
    }

    private void setupSlidingLayoutListeners() {
        slidingLayout.setEventListener(new SlidingLayout.EventListener() {
            @Override
            public void onScrollToFinish() {

            }

            @Override
            public void onFinish() {
                slider.onSwipeRight();
            }
        });
        slidingLayout.setDragStateChangeListener(new SlidingLayout.DragStateChangeListener() {
            @Override
            public void onChanged(int oldState, int newState) {
                // State 3 hands the touch stream to the slider's pager and state 4 to the view
                // helper's vertical swipe target. Any other state releases the drag now if all
                // pagers are idle, or flags it to be released on idle.
                switch (newState) {
                    case 3:
                        slider.setTouchEnabled(true);
                        verticalSwipeTarget = slider.getPager();
                        break;
                    case 4:
                        verticalSwipeTarget = getViewHelper().getVerticalSwipeTargetView();
                        break;
                    default:
                        if (screenStateChecker.isAllPagersIdle()) {
                            releaseTouch();
                        } else {
                            screenStateChecker.setNeedReleaseTouchOnIdle(true);
                        }
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        try {
            if (verticalSwipeTarget != null) {
                // For example, a drag started in state 3 sends each later move to the pager. The
                // target is dropped on ACTION_UP, ACTION_CANCEL or once it declines an event, so
                // the next gesture uses normal dispatch.
                boolean result = verticalSwipeTarget.onTouchEvent(event);
                if (!result || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    verticalSwipeTarget = null;
                }
                return result;
            } else {
                return super.dispatchTouchEvent(event);
            }
        } catch (Exception e) {
            // Any exception from touch handling is swallowed, and the event is reported as
            // consumed.
            return true;
        }
    }

    /**
     * Disables slider touch, ends direct forwarding and clears the pending release flag, so a
     * later idle state does not release a second time.
     */
    private void releaseTouch() {
        // 드래그 모드 해제.
        slider.setTouchEnabled(false);
        verticalSwipeTarget = null;
        screenStateChecker.setNeedReleaseTouchOnIdle(false);
    }

    private CoreLockerActivity.OnScrollListener scrollListener = new CoreLockerActivity.OnScrollListener() {
        @Override
        public void onTouchUp(boolean keepScroll) {
            // Do nothing
        }

        @Override
        public void onSettled() {
            // Once vertical scrolling settles, the pager is reset and redrawn.
            slider.resetPagerAndInvalidate();
        }

        @Override
        public void onTouchDown() {
            // Do nothing
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            screenStateChecker.setVerticalPagerState(state);

            // Release the touch once scrolling has become idle.
            if (screenStateChecker.shouldReleaseTouchOnIdle()) {
                releaseTouch();
            }
        }
    };

    private BaseLockerInterface baseLockerInterface2 = new BaseLockerInterface() {
        @Override
        public void onCampaignListChanged() {
            slider.resetPagerAndInvalidate();
        }

        @Override
        public void onSlowLanding() {
            slider.resetPagerIfNeeded(screenStateChecker.isCardViewMode());
        }
    };

    @Override
    public SliderIndicator getSliderRightIndicator() {
        return slider.getSliderRightIndicator();
    }

    protected Slider getSlider(){
        return slider;
    }

    protected void setCustomSlider(Slider slider) {
        // Replaces the slider built in onCreate; it must be called before onPostCreate so the
        // listener goes on the custom slider.
        this.hasCustomSlider = true;
        this.slider = slider;
    }

    public Slider.SliderInterface getSliderInterface() {
        return sliderInterface;
    }

    protected void setSlidingLayoutTouchEnable(boolean enable) {
        slidingLayout.setTouchEnabled(enable);
    }

    @Override
    protected void onTutorialFinished() {
        super.onTutorialFinished();
        // Restores the vertical sliding that showImageTutorial disabled while the tutorial was
        // shown.
        slidingLayout.setTouchEnabled(true);
    }

    @Override
    protected void showImageTutorial(LockerTutorialPreferenceHelper helper) {
        super.showImageTutorial(helper);
        slidingLayout.setTouchEnabled(false);
    }

    protected boolean isSlidingLayoutOverTouchSlop() {
        return slidingLayout.getViewDragHelper().isOverTouchSlop();
    }

    @Override
    public void finish() {
        super.finish();
        PlatformUtils.setStatusBarTransparent(BaseLockerSlidingActivity.this);
    }

    @Override
    public void onCardViewCreated(LockCardViewFragment fragment) {

    }
}
