/*
 * Splits the candidates into ads and contents, each kept in array order, then builds the page
 * order. One first page is chosen by shouldShowAdFirst, rounds of ads and contents follow in the
 * pager ratio, and the result is cut at the page limit. The first-page counters are the only state
 * kept between calls. They move only through onDisplayFirst, so callers must report each first
 * page shown for the first-screen ratio to take effect.
 */
package com.zenvitec.locker;

import androidx.collection.LongSparseArray;

import com.zenvitec.buzzscreen.sdk.Campaign;
import com.zenvitec.buzzscreen.sdk.unit.LockScreenSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders the pool's campaigns for one showing of the lock screen. The first page is an ad or a
 * content so that, over time, first pages keep the first-screen ad:content ratio; the pages after
 * it alternate runs of ads and contents in the pager ratio, up to the page limit.
 */
public class CampaignRolling {
    private int firstScreenAdRatio = LockScreenSettings.DEFAULT_FIRST_SCREEN_AD_RATIO;
    private int firstScreenContentRatio = LockScreenSettings.DEFAULT_FIRST_SCREEN_CONTENT_RATIO;
    private int pagerAdRatio = LockScreenSettings.DEFAULT_PAGER_AD_RATIO;
    private int pagerContentRatio = LockScreenSettings.DEFAULT_PAGER_CONTENT_RATIO;
    private int pageLimit = LockScreenSettings.DEFAULT_PAGE_LIMIT;

    /**
     * Counted since this object was made.
     */
    private int firstDisplays = 0;
    private int firstAdDisplays = 0;

    public void setRatios(int firstScreenAdRatio, int firstScreenContentRatio, int pagerAdRatio, int pagerContentRatio) {
        // Negative ratios count as 0.
        this.firstScreenAdRatio = Math.max(firstScreenAdRatio, 0);
        this.firstScreenContentRatio = Math.max(firstScreenContentRatio, 0);
        this.pagerAdRatio = Math.max(pagerAdRatio, 0);
        this.pagerContentRatio = Math.max(pagerContentRatio, 0);
    }

    public void setPageLimit(int pageLimit) {
        // Not clamped: 0 or less means no limit, because extract cuts only when pageLimit > 0.
        this.pageLimit = pageLimit;
    }

    public int getPageLimit() {
        return pageLimit;
    }

    /** The campaigns that may be shown now (in their time window, under their caps), in pool order. */
    public ArrayList<Campaign> getAvailableCampaigns(LongSparseArray<Campaign> campaignMap) {
        ArrayList<Campaign> available = new ArrayList<>();
        for (int i = 0; i < campaignMap.size(); i++) {
            Campaign campaign = campaignMap.valueAt(i);
            if (campaign != null && campaign.isAvailable()) {
                available.add(campaign);
            }
        }
        return available;
    }

    ArrayList<Campaign> extract(LongSparseArray<Campaign> campaignMap, boolean availableOnly) {
        List<Campaign> candidates;
        if (availableOnly) {
            candidates = getAvailableCampaigns(campaignMap);
        } else {
            // Without the availability filter every value goes in, in array index order.
            candidates = new ArrayList<>();
            for (int i = 0; i < campaignMap.size(); i++) {
                candidates.add(campaignMap.valueAt(i));
            }
        }
        ArrayList<Campaign> ads = new ArrayList<>();
        ArrayList<Campaign> contents = new ArrayList<>();
        for (Campaign campaign : candidates) {
            (campaign.isAd() ? ads : contents).add(campaign);
        }

        ArrayList<Campaign> result = new ArrayList<>();
        if (!ads.isEmpty() || !contents.isEmpty()) {
            // With no contents an ad must lead, and with no ads a content; the ratio chooses only
            // when both exist.
            boolean adFirst = contents.isEmpty() || (!ads.isEmpty() && shouldShowAdFirst());
            result.add((adFirst ? ads : contents).remove(0));
        }
        // After the first page: pagerAdRatio ads, then pagerContentRatio contents, and so on; a
        // side that has run out leaves the rest to the other. With both ratios zero they alternate.
        while (!ads.isEmpty() || !contents.isEmpty()) {
            // The bound is recomputed on each pass and is at least 1 when the other side is empty
            // or both ratios are 0, so the outer loop always drains. Example: ads A1–A3 and
            // contents C1–C4 at ratio 1:2, ad first, give A1, A2, C1, C2, A3, C3, C4. At ratio 0:2
            // every ad waits until the contents are gone.
            for (int i = 0; i < Math.max(pagerAdRatio, contents.isEmpty() || pagerAdRatio + pagerContentRatio == 0 ? 1 : 0) && !ads.isEmpty(); i++) {
                result.add(ads.remove(0));
            }
            for (int i = 0; i < Math.max(pagerContentRatio, ads.isEmpty() || pagerAdRatio + pagerContentRatio == 0 ? 1 : 0) && !contents.isEmpty(); i++) {
                result.add(contents.remove(0));
            }
        }
        // With a limit of 5, the seven-page example keeps A1, A2, C1, C2, A3.
        if (pageLimit > 0 && result.size() > pageLimit) {
            return new ArrayList<>(result.subList(0, pageLimit));
        }
        return result;
    }

    /** True while ads have had fewer first pages than the first-screen ratio gives them. */
    boolean shouldShowAdFirst() {
        int total = firstScreenAdRatio + firstScreenContentRatio;
        if (total == 0) {
            return true;
        }
        // Cross-multiplied in long so large counts cannot overflow int, and a tie favors the ad.
        // Ratio 1:3 (total 4) gives ad, content, content, content, ad: after four pages with one
        // ad, 1*4 <= 4*1 holds again.
        return (long) firstAdDisplays * total <= (long) firstDisplays * firstScreenAdRatio;
    }

    /**
     * The only place the counters change; extract never calls it.
     */
    void onDisplayFirst(boolean isAd) {
        firstDisplays++;
        if (isAd) {
            firstAdDisplays++;
        }
    }
}
