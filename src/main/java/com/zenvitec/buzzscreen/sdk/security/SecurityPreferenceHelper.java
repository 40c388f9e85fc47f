/*
 * Reads and writes the swipe-to-unlock settings. The opt-out flag and view count sit in
 * PreferenceStore, while the server's switch and threshold come from ConfigPreferenceStore.
 * BuzzLockView raises the count on each showing and then asks isSTUOptOutAvailable.
 */
package com.zenvitec.buzzscreen.sdk.security;

import com.zenvitec.buzzscreen.sdk.PreferenceStore;
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore;

/**
 * The user's choices about the swipe-to-unlock layer ("STU") shown when the lock screen is left
 * with the home key: whether the server lets the user turn it off, how often it was shown and
 * whether the user turned it off.
 */
public class SecurityPreferenceHelper {
    static final String KEY_STU_OPT_OUT = "stu_opt_out";
    static final String KEY_STU_VIEW_COUNT = "stu_view_count";

    private final PreferenceStore preferenceStore;
    private final ConfigPreferenceStore configPreferenceStore;

    public SecurityPreferenceHelper(PreferenceStore preferenceStore, ConfigPreferenceStore configPreferenceStore) {
        this.preferenceStore = preferenceStore;
        this.configPreferenceStore = configPreferenceStore;
    }

    /**
     * The server's permission, as opposed to the user's own choice in isSTUOptOut.
     */
    public boolean isSTUOptOutEnabled() {
        return configPreferenceStore.isSTUOptOutEnabled();
    }

    public boolean isSTUOptOut() {
        return preferenceStore.getBoolean(KEY_STU_OPT_OUT, false);
    }

    public void setSTUOptOut(boolean optOut) {
        preferenceStore.putBoolean(KEY_STU_OPT_OUT, optOut);
    }

    public int increaseSTUViewCount() {
        // Reads, adds one and stores back, then returns the new count. On a fresh store the first
        // call returns 1.
        int count = preferenceStore.getInt(KEY_STU_VIEW_COUNT, 0) + 1;
        preferenceStore.putInt(KEY_STU_VIEW_COUNT, count);
        return count;
    }

    /** The opt-out button is offered once the layer was shown as often as the server's threshold. */
    public boolean isSTUOptOutAvailable() {
        // Example: with a threshold of 3, counts 1 and 2 give false and counts from 3 on give
        // true. When the server switch is off, the result is false whatever the count.
        return isSTUOptOutEnabled() && preferenceStore.getInt(KEY_STU_VIEW_COUNT, 0) >= configPreferenceStore.getSTUOptOutViewCountThreshold();
    }
}
