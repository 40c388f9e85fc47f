package com.zenvitec.locker;

/** How a video campaign started when the lock screen showed it. */
public enum AutoplayState {
    /** It plays by itself. */
    AutoPlay,
    /** It plays by itself because the device is on Wi-Fi. */
    AutoPlayOnWIFI,
    /** Autoplay is off: the user starts it. */
    NotAllowed,
    /** It could not play, or autoplay waits (Wi-Fi only, not on Wi-Fi). */
    Unknown
}
