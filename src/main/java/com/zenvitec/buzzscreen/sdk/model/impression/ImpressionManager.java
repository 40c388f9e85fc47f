/*
 * Counts impressions for the lock screen. impress records each campaign at most once between
 * resetSession calls, raising both the campaign's own count and the shared TotalImpressionCap.
 * isCapReached checks that cap and the daily cap together. resetSession must be called at each new
 * showing, or campaigns already counted never count again.
 */
package com.zenvitec.buzzscreen.sdk.model.impression;

import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.locker.TotalImpressionCap;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts the campaigns the lock screen shows: each campaign once per showing of the lock screen,
 * against its own caps and the unit's total cap.
 */
public class ImpressionManager {
    private final TotalImpressionCap totalImpressionCap;
    private final int dailyImpressionCap;
    /**
     * Ids counted since the last reset. When add returns false, the id was already counted, so the
     * impression is a duplicate.
     */
    private final Set<Long> impressedInSession = new HashSet<>();

    public ImpressionManager(TotalImpressionCap totalImpressionCap, int dailyImpressionCap) {
        this.totalImpressionCap = totalImpressionCap;
        this.dailyImpressionCap = dailyImpressionCap;
    }

    /** A new showing of the lock screen: every campaign may count again. */
    public void resetSession() {
        impressedInSession.clear();
    }

    /** Counts the campaign unless it already counted in this showing; true when it counted. */
    public boolean impress(Campaign campaign) {
        if (campaign == null || !impressedInSession.add(campaign.getId())) {
            return false;
        }
        campaign.impression();
        if (totalImpressionCap != null) {
            totalImpressionCap.increase();
        }
        return true;
    }

    /** True when the unit showed as many campaigns as its cap allows (0 is no cap). */
    public boolean isCapReached() {
        if (totalImpressionCap == null) {
            return false;
        }
        // Either limit stops the unit. With a daily cap of 20, a count of 20 reaches it even when
        // the total cap itself is not reached. A daily cap of 0 or below leaves only the total
        // cap.
        return totalImpressionCap.isReached() || (dailyImpressionCap > 0 && totalImpressionCap.getCount() >= dailyImpressionCap);
    }
}
