/*
 * Keeps the lock screen tutorial's "shown" flag in the PreferenceStore and supplies the tutorial's
 * fixed images and the text of its final button.
 */
package com.zenvitec.buzzscreen.sdk.tutorial;

import com.zenvitec.buzzscreen.sdk.PreferenceStore;
import com.zenvitec.buzzscreen.sdk.R;

/**
 * The image tutorial of the lock screen (its pictures and the button that leaves it) and whether
 * the user saw it.
 */
public class LockerTutorialPreferenceHelper {
    static final String KEY_SHOWN = "locker_tutorial_shown";

    private final PreferenceStore preferenceStore;

    public LockerTutorialPreferenceHelper(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    public boolean isTutorialShown() {
        // False until setTutorialShown(true) has been stored.
        return preferenceStore.getBoolean(KEY_SHOWN, false);
    }

    public void setTutorialShown(boolean shown) {
        preferenceStore.putBoolean(KEY_SHOWN, shown);
    }

    public boolean hasTutorial() {
        // With the two fixed images below, this is always true.
        return getTutorialImageResIds().length > 0;
    }

    public int[] getTutorialImageResIds() {
        // A new array is built on each call, so a caller may change it without affecting later
        // results.
        return new int[]{R.drawable.bs_tutorial_unlock, R.drawable.bs_tutorial_landing};
    }

    public int getTutorialButtonResId() {
        return R.string.buzzscreen_tutorial_done;
    }
}
