/*
 * Counts lock-screen impressions per hour and reports when the count reaches the configured limit.
 * increase and isReached both call refresh first, so the count resets on the first access in a new
 * hour. All methods synchronise on the instance.
 */
package com.zenvitec.locker;

import java.util.Calendar;

/**
 * The cap on impressions over all lock-screen campaigns in one clock hour, as the allocation
 * settings give it (0 is no cap). refresh starts a new count when the hour changes; apply takes
 * the latest limit from the settings.
 */
public class TotalImpressionCap {
    private final CampaignSettings campaignSettings;
    private int limit = 0;
    /**
     * -1 matches no real hour, so the first refresh always starts a fresh count.
     */
    private long hour = -1;
    private int count = 0;

    public TotalImpressionCap(CampaignSettings campaignSettings) {
        this.campaignSettings = campaignSettings;
    }

    private static long currentHour() {
        // Whole hours since the epoch; the count rolls over whenever this number changes.
        return Calendar.getInstance().getTimeInMillis() / (60L * 60L * 1000L);
    }

    public synchronized void refresh() {
        long now = currentHour();
        if (now != hour) {
            hour = now;
            count = 0;
        }
    }

    public synchronized void apply() {
        limit = campaignSettings.getHourLimit();
    }

    public synchronized void increase() {
        refresh();
        count++;
    }

    public synchronized boolean isReached() {
        refresh();
        // limit stays 0 until apply runs, and 0 never caps. With a limit of 3, the third increase
        // in an hour makes this true.
        return limit > 0 && count >= limit;
    }

    public synchronized int getCount() {
        return count;
    }
}
