/*
 * Stand-in for the page-indicator library com.rd (PageIndicatorView), which no registry serves: a row of dots, one
 * per page of the ViewPager it is given, the selected page's dot filled. With a dynamic count it follows changes of
 * the pager's adapter. The animation type is kept; the dots move without animation.
 */
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private AnimationType animationType = AnimationType.NONE;
    private int radiusPx;
    private boolean dynamicCount;
    private int count;
    private int selection;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * Here attrs reaches only View, whereas the library also reads its own piv_ attributes from
     * it, such as radius, count and animation type.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radiusPx = dp(6);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            selection = pager.getCurrentItem();
        }
        registerObserver();
        updateCount();
    }

    public void setAnimationType(AnimationType type) {
        animationType = type == null ? AnimationType.NONE : type;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    /** The dot radius, in dp. */
    public void setRadius(int radiusDp) {
        radiusPx = dp(Math.max(radiusDp, 0));
        requestLayout();
    }

    public void setDynamicCount(boolean dynamicCount) {
        this.dynamicCount = dynamicCount;
        registerObserver();
    }

    public int getCount() {
        return count;
    }

    public int getSelection() {
        return selection;
    }

    private void registerObserver() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        try {
            adapter.unregisterDataSetObserver(observer);
        } catch (IllegalStateException | IllegalArgumentException ignored) {
            // not registered yet
        }
        if (dynamicCount) {
            adapter.registerDataSetObserver(observer);
        }
    }

    private void updateCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        count = adapter == null ? 0 : adapter.getCount();
        selection = Math.min(selection, Math.max(count - 1, 0));
        requestLayout();
        invalidate();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int gap = radiusPx * 2;
        int width = count == 0 ? 0 : count * radiusPx * 2 + (count - 1) * gap;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(radiusPx * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int gap = radiusPx * 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? Color.WHITE : 0x66FFFFFF);
            float cx = getPaddingLeft() + radiusPx + i * (radiusPx * 2 + gap);
            canvas.drawCircle(cx, getPaddingTop() + radiusPx, radiusPx, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selection = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
