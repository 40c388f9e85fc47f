/*
 * Holds one feed item in final fields that the constructor sets once. BaseCampaign code reads the
 * item through getId, getChannelId and getCreative. A few getters soften nulls: the channel id
 * falls back to 0, the ad report data to an empty string, and the extra map is handed out
 * read-only.
 */
package com.zenvitec.buzzscreen.sdk.feed.domain.model;

import com.zenvitec.buzzcore.model.BaseCampaign;
import com.zenvitec.buzzcore.model.creative.Creative;

import java.util.Collections;
import java.util.Map;

/**
 * One item of the feed: an article of a channel, or an ad (isAd, with its creative). The click url
 * goes through the server; the source url is the publisher's page.
 */
public class Campaign extends BaseCampaign {
    private final long id;
    private final String name;
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String clickUrl;
    private final String sourceUrl;
    private final String landingType;
    private final int cleanMode;
    private final long createdAt;
    private final ContentChannel channel;
    private final boolean ad;
    private final String adReportData;
    private final Map<String, String> extra;
    private final Creative creative;

    /**
     * Stores every argument as given, without null checks or copies. channel, adReportData and
     * extra may be null, and their getters handle that.
     */
    public Campaign(long id, String name, String title, String description, String imageUrl, String clickUrl,
                    String sourceUrl, String landingType, int cleanMode, long createdAt, ContentChannel channel,
                    boolean ad, String adReportData, Map<String, String> extra, Creative creative) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
        this.sourceUrl = sourceUrl;
        this.landingType = landingType;
        this.cleanMode = cleanMode;
        this.createdAt = createdAt;
        this.channel = channel;
        this.ad = ad;
        this.adReportData = adReportData;
        this.extra = extra;
        this.creative = creative;
    }

    /**
     * Overrides BaseCampaign. This is the id FeedContentConfig stores, as a string, to mark
     * bookmarks.
     */
    @Override
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /** The landing type key ("browser", "cardview", "video"); see {@link com.zenvitec.buzzscreen.sdk.feed.model.LandingType}. */
    public String getLandingType() {
        return landingType;
    }

    /** 1 or 2 when the article can be read in quick view (the server's cleaned page), else 0. */
    public int getCleanMode() {
        return cleanMode;
    }

    /** Seconds since the epoch. */
    public long getCreatedAt() {
        return createdAt;
    }

    public ContentChannel getChannel() {
        return channel;
    }

    @Override
    public long getChannelId() {
        // Answers 0 instead of throwing when there is no channel.
        return channel == null ? 0 : channel.getId();
    }

    public boolean isAd() {
        return ad;
    }

    public String getAdReportData() {
        // Null report data reads as an empty string, so callers never receive null from this
        // getter.
        return adReportData == null ? "" : adReportData;
    }

    /** Extra report fields the server gave the item; null when it gave none. */
    public Map<String, String> getExtra() {
        // The read-only wrapper is a view, not a copy. Changes to the map given to the constructor
        // still show through it, but callers can't modify it.
        return extra == null ? null : Collections.unmodifiableMap(extra);
    }

    @Override
    public Creative getCreative() {
        // Null when the constructor was given null. FeedItemPresenter reads it through its
        // creative property.
        return creative;
    }
}
