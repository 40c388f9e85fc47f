/*
 * Names which gesture the lock screen uses to unlock.
 */
package com.zenvitec.buzzscreen.sdk.tutorial;

/** How the lock screen unlocks: a two-sided slider, or sliding the whole screen up. */
public enum UnlockType {
    Slider,
    Sliding
}
