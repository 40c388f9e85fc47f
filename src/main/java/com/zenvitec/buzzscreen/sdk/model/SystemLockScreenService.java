/*
 * The single call the landing path makes before it opens a page outside the app, so that the
 * device keyguard is not in the way.
 */
package com.zenvitec.buzzscreen.sdk.model;

/**
 * What the lock screen asks of the device's own lock: to step aside so a landing page or the home
 * screen shows.
 */
public interface SystemLockScreenService {
    void dismissKeyguard();
}
