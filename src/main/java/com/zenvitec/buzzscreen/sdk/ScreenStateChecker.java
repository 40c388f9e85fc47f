/*
 * Stores the last scroll state each pager reported, plus two flags. Callers push new states in
 * through the setters, and shouldReleaseTouchOnIdle lets a release that was asked for during a
 * scroll go through once both states read SCROLL_STATE_IDLE. Both states start idle, so
 * isAllPagersIdle is true before any pager reports.
 */
package com.zenvitec.buzzscreen.sdk;

import androidx.viewpager.widget.ViewPager;

/**
 * The scroll states of the sliding lock screen's two pagers (the slider's horizontal one and the
 * campaigns' vertical one), so touch is handed back only once both are idle.
 */
public class ScreenStateChecker {
    private int horizontalPagerState = ViewPager.SCROLL_STATE_IDLE;
    private int verticalPagerState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Set by the caller when a touch release is wanted; nothing here clears it, so it stays true
     * until setNeedReleaseTouchOnIdle(false).
     */
    private boolean needReleaseTouchOnIdle;
    private boolean cardViewMode;

    public void setHorizontalPagerState(int state) {
        horizontalPagerState = state;
    }

    public void setVerticalPagerState(int state) {
        verticalPagerState = state;
    }

    public boolean isAllPagersIdle() {
        return horizontalPagerState == ViewPager.SCROLL_STATE_IDLE && verticalPagerState == ViewPager.SCROLL_STATE_IDLE;
    }

    public void setNeedReleaseTouchOnIdle(boolean needReleaseTouchOnIdle) {
        this.needReleaseTouchOnIdle = needReleaseTouchOnIdle;
    }

    /** True when a release waits and the pagers are idle now. */
    public boolean shouldReleaseTouchOnIdle() {
        return needReleaseTouchOnIdle && isAllPagersIdle();
    }

    public boolean isCardViewMode() {
        return cardViewMode;
    }

    public void setCardViewMode(boolean cardViewMode) {
        this.cardViewMode = cardViewMode;
    }
}
