/*
 * Adds a swipe on/off switch and a fixed-duration scroller to VerticalViewPager. Both touch hooks
 * return false without consulting the parent when swiping is disabled. They also catch the listed
 * runtime exceptions thrown by the parent's touch handling, log them and report the event as
 * unhandled.
 */
package com.zenvitec.buzzscreen.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.zenvitec.lib.BuzzLog;

public class VerticalViewPagerWrapper extends VerticalViewPager {

    private boolean swipeEnabled = true;

    public VerticalViewPagerWrapper(Context context) {
        super(context);
    }

    public VerticalViewPagerWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // The && short-circuits, so when swipeEnabled is false the parent's interception logic
            // never runs for this event.
            return swipeEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | IllegalStateException e) {
            BuzzLog.w(VerticalViewPagerWrapper.class.getSimpleName(), e);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return swipeEnabled && super.onTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException | IllegalStateException e) {
            BuzzLog.w(VerticalViewPagerWrapper.class.getSimpleName(), e);
        }

        return false;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Installs SlowScroller with the inherited sInterpolator, so only the timing of page changes
     * changes, not the easing curve.
     */
    public void enableSlowScroller() {
        Context context = getContext();
        Scroller scroller = new SlowScroller(context, sInterpolator);
        setScroller(scroller);
    }

    class SlowScroller extends Scroller {
        private int scrollDuration = 600;  // Fixed duration used for every scroll

        SlowScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The caller's duration is discarded, so every scroll lasts scrollDuration (600 ms)
            // however far it travels.
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }
}
