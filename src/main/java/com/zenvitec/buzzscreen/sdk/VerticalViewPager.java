/*
 * Turns ViewPager's horizontal paging into vertical paging through two parts that work together.
 * The page transformer moves each page so it slides along the y axis, and every touch is mapped
 * from the vertical axis onto the horizontal one before ViewPager handles it. As a result, a
 * vertical drag drives ViewPager's own horizontal scroll logic.
 */
package com.zenvitec.buzzscreen.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down: each page is drawn shifted vertically instead of
 * horizontally, and touches have their x and y swapped before the pager sees them.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Pages more than one page away are hidden. For a position from -1 to 1 the page moves
            // by the same fraction of its height, e.g. at 0.5 a page 1000 px high sits 500 px
            // lower.
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // Cancel the horizontal slide and slide vertically instead.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // Before layout the size is 0, and the event is passed on unchanged instead of being
        // divided by zero.
        if (width == 0 || height == 0) {
            return event;
        }
        // Scales each coordinate onto the other axis, e.g. in a 1080x1920 view a touch at (270,
        // 960) becomes (540, 480).
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;
        event.setLocation(newX, newY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // setLocation changes the event in place, so it is swapped a second time, which restores
        // the original coordinates, before the event goes on to child views.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }
}
