/*
 * Adds to the common video tracking the overlay tracking urls of a VAST creative, which are handed
 * to CampaignUtil when the overlay is clicked.
 */
package com.zenvitec.buzzscreen.sdk.video.tracker;

import android.content.Context;

import com.zenvitec.buzzscreen.sdk.feed.utils.CampaignUtil;

import java.util.ArrayList;
import java.util.List;

/** Tracks a VAST ad; a click also calls the creative's overlay tracking urls. */
public class VastVideoAdTracker extends VideoAdTracker {
    private final List<String> overlay;

    public VastVideoAdTracker(Context context, List<String> overlay) {
        super(context);
        // A null list is replaced by an empty one, so callClickTrackingUrls never passes null as
        // its urls.
        this.overlay = overlay == null ? new ArrayList<String>() : overlay;
    }

    public void callClickTrackingUrls() {
        CampaignUtil.getInstance().requestTrackers(overlay, null, 0);
    }
}
