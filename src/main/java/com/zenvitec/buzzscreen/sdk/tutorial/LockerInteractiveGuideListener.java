/*
 * InteractiveGuidePresenter passes the number of each step left, then reports completion after the
 * unlock.
 */
package com.zenvitec.buzzscreen.sdk.tutorial;

/** Told how far the user got in the interactive guide. */
public interface LockerInteractiveGuideListener {
    void onInteractiveGuideComplete();

    void onInteractiveGuideStepDone(int step);
}
