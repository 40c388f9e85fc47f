/*
 * A pair of callbacks with no arguments, where cancel calls off an earlier request.
 */
package com.zenvitec.buzzcore.model;

/** Lets a campaign ask for, or call off, turning the screen off after it is shown. */
public interface ScreenTurnOffEventListener {
    void request();

    void cancel();
}
