/*
 * Callbacks for lock-screen events. onLanding's flag marks ad landings, and onPageSelected gets
 * the page index.
 */
package com.zenvitec.buzzscreen.sdk;

/** Told what the user does on the lock screen: landing, unlocking, coming back, paging. */
public interface LockerActionListener {
    void onLanding(boolean adLanding);

    void onUnlock();

    void onResume();

    void onPageSelected(int index);
}
