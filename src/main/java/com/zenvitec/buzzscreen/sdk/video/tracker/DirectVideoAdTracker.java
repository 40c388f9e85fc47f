/*
 * Adds to the common video tracking the landing url read from the click answer.
 */
package com.zenvitec.buzzscreen.sdk.video.tracker;

import android.content.Context;

/** Tracks a video played from its url; the click answer names its landing page. */
public class DirectVideoAdTracker extends VideoAdTracker {
    public DirectVideoAdTracker(Context context) {
        super(context);
    }

    public String getLandingUrl() {
        // Returns an empty string, never null, before a successful click or when the answer has no
        // landing url.
        return clickResponse == null ? "" : clickResponse.optString("landing_url", "");
    }
}
