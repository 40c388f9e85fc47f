/*
 * A single callback that is given the index of the page now selected.
 */
package com.zenvitec.buzzscreen.sdk;

/** Told which page of the lock screen's vertical pager the user moved to. */
public interface VerticalSwipeListener {
    void onPageSelected(int position);
}
