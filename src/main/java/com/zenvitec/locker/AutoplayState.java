package com.zenvitec.locker;

/** Whether the lock screen's video campaign plays by itself now, and why not. */
public enum AutoplayState {
    /** It plays by itself. */
    ENABLED,
    /** Autoplay is off. */
    DISABLED,
    /** Autoplay waits for Wi-Fi, and the device is not on Wi-Fi. */
    WAITING_FOR_WIFI
}
