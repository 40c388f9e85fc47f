/*
 * Wraps the injected PreferenceStore with one key per value and a default for unset keys. The
 * presenter's unlock writes the completed flag, and the factory reads it to decide whether any
 * guide is shown.
 */
package com.zenvitec.buzzscreen.sdk.tutorial;

import com.zenvitec.buzzscreen.sdk.PreferenceStore;

/** Whether the user finished the interactive guide, and the picture its landing step shows. */
public class LockerInteractiveGuidePreferenceHelper {
    static final String KEY_COMPLETED = "interactive_guide_completed";
    static final String KEY_LANDING_IMAGE_URL = "interactive_guide_landing_image_url";
    static final String KEY_LANDING_IMAGE_RES_ID = "interactive_guide_landing_image_res_id";

    private final PreferenceStore preferenceStore;

    public LockerInteractiveGuidePreferenceHelper(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    public boolean isCompleted() {
        // False until setCompleted(true), so with nothing stored the guide counts as not done.
        return preferenceStore.getBoolean(KEY_COMPLETED, false);
    }

    public void setCompleted(boolean completed) {
        preferenceStore.putBoolean(KEY_COMPLETED, completed);
    }

    public String getLandingImageUrl() {
        return preferenceStore.getString(KEY_LANDING_IMAGE_URL, "");
    }

    public void setLandingImageUrl(String url) {
        preferenceStore.putString(KEY_LANDING_IMAGE_URL, url);
    }

    public int getLandingImageResourceId() {
        // 0 when nothing was stored.
        return preferenceStore.getInt(KEY_LANDING_IMAGE_RES_ID, 0);
    }

    public void setLandingImageResourceId(int resId) {
        preferenceStore.putInt(KEY_LANDING_IMAGE_RES_ID, resId);
    }
}
