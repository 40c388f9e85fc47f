/*
 * Models one lock-screen campaign: serialized fields carry the server's values, transient fields
 * hold device-side state. Availability combines the start–end window with two impression caps,
 * hourly ipu and total tipu, which impression counts against. When a later allocation brings the
 * same campaign, updateDeserializableAttributes copies the server fields over and keeps the device
 * counts. It swaps in the new creative only when the creative's content changed. destroy releases
 * an SDK creative's native ad.
 */
package com.zenvitec.buzzscreen.sdk;

import com.google.gson.annotations.SerializedName;
import com.zenvitec.buzzcore.model.BaseCampaign;
import com.zenvitec.buzzcore.model.creative.Creative;
import com.zenvitec.buzzcore.model.creative.CreativeSdk;
import com.zenvitec.buzzcore.utils.TimeUtils;
import com.zenvitec.buzzscreen.sdk.data.model.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * One campaign of the lock screen, as the allocation answer lists it (read by Gson), plus what
 * the device counts about it: its impressions and whether the user took its action. The creative
 * is not read by Gson; it is parsed from the raw JSON and set with setRawCreative.
 */
public class Campaign extends BaseCampaign {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    /** The campaign type as the reward and unlock requests send it (e.g. "cpc", "content"). */
    @SerializedName("type")
    private String type;
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("is_media")
    private int isMedia;
    @SerializedName("payload")
    private String payload;
    @SerializedName("channel_id")
    private long channelId;
    @SerializedName("is_ad")
    private boolean ad;
    @SerializedName("unlock_points")
    private int unlockPoints;
    @SerializedName("landing_points")
    private int landingPoints;
    @SerializedName("action_points")
    private int actionPoints;
    @SerializedName("base_reward")
    private int baseReward;
    /** Impressions allowed per hour; 0 is no cap. */
    @SerializedName("ipu")
    private int ipu;
    /** Impressions allowed in total; 0 is no cap. */
    @SerializedName("tipu")
    private int tipu;
    /** Seconds since the epoch; 0 is open-ended. */
    @SerializedName("start_at")
    private long startAt;
    /**
     * Seconds since the epoch, like startAt; isAvailable compares it inclusively with now, and 0
     * is open-ended.
     */
    @SerializedName("end_at")
    private long endAt;
    @SerializedName("preferred_browser")
    private String preferredBrowser;
    @SerializedName("prevent_remove_in_pool")
    private boolean preventRemoveInPool;
    @SerializedName("events")
    private List<Event> events;

    /**
     * transient keeps Gson from reading or writing these fields, so a parsed campaign starts with
     * no creative, no presenter and zero counts.
     */
    private transient Creative rawCreative;
    private transient com.zenvitec.locker.CampaignPresenter campaignPresenter;
    private transient int hourlyImpressions;
    private transient int totalImpressions;
    private transient boolean actionParticipated;

    @Override
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public long getOwnerId() {
        return ownerId;
    }

    /**
     * Decimal text of ownerId; for example, 42 gives "42".
     */
    public String getOwnerIdByString() {
        return Long.toString(ownerId);
    }

    public String getIsMediaByString() {
        return Integer.toString(isMedia);
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public long getChannelId() {
        return channelId;
    }

    public boolean isAd() {
        return ad;
    }

    public int getUnlockPoints() {
        return unlockPoints;
    }

    public int getLandingPoints() {
        return landingPoints;
    }

    public int getActionPoints() {
        return actionPoints;
    }

    /** The landing reward less the part paid only for the action. */
    public int getLandingPointsWithoutActionPoints() {
        // Floored at 0. Landing 100 and action 30 give 70, while landing 20 and action 30 give 0
        // rather than -10.
        return Math.max(landingPoints - actionPoints, 0);
    }

    public int getCalculatedBaseReward() {
        // A negative base reward from the server reads as 0.
        return Math.max(baseReward, 0);
    }

    public String getPreferredBrowser() {
        return preferredBrowser;
    }

    public boolean isPreventRemoveInPool() {
        return preventRemoveInPool;
    }

    /** The report data of an ad ("ad_report_data" in its creative's extra data); "" when none. */
    public String getAdReportData() {
        if (rawCreative == null) {
            return "";
        }
        String adReportData = rawCreative.getExtraData().get("ad_report_data");
        // A missing creative and a missing key both give "".
        return adReportData == null ? "" : adReportData;
    }

    /** Whether the landing page opens in the lock screen's card view instead of outside. */
    public boolean isLandingCardView() {
        return rawCreative != null && rawCreative.getLandingType() == Creative.LandingType.CARD_VIEW;
    }

    /** The card view's reading mode for content (0 off, 1 or 2 on), from the creative. */
    public int getCleanMode() {
        if (rawCreative == null) {
            return 0;
        }
        String cleanMode = rawCreative.getExtraData().get("clean_mode");
        try {
            // A missing or non-numeric value gives 0; any other number is returned unchecked.
            return cleanMode == null ? 0 : Integer.parseInt(cleanMode);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The page the campaign links to. */
    public String getSourceUrl() {
        return rawCreative == null ? "" : rawCreative.getClickUrl();
    }

    /** The creative's call to action, or the default one. */
    public String getCallToAction(android.content.Context context) {
        String callToAction = rawCreative == null ? "" : rawCreative.getCallToAction();
        // A null and an empty call to action both fall back to the string resource.
        return callToAction == null || callToAction.isEmpty() ? context.getString(com.zenvitec.buzzscreen.sdk.R.string.buzzscreen_default_call_to_action) : callToAction;
    }

    /** The presenter that shows the creative on the lock screen; the lock screen sets it. */
    public com.zenvitec.locker.CampaignPresenter getCampaignPresenter() {
        return campaignPresenter;
    }

    public void setCampaignPresenter(com.zenvitec.locker.CampaignPresenter campaignPresenter) {
        this.campaignPresenter = campaignPresenter;
    }

    @Override
    public Creative getCreative() {
        // getCreative and getRawCreative return the same field.
        return rawCreative;
    }

    public Creative getRawCreative() {
        return rawCreative;
    }

    public void setRawCreative(Creative rawCreative) {
        this.rawCreative = rawCreative;
    }

    public List<Event> getEvents() {
        // A null list from the server gives a new empty list on each call, so adding to the result
        // does not change the campaign.
        return events == null ? new ArrayList<Event>() : events;
    }

    /** The campaign's event of this type, or null. */
    public Event getEvent(Event.Type type) {
        // Null entries are skipped; when two events share a type, the first in the list wins.
        for (Event event : getEvents()) {
            if (event != null && event.getEventType() == type) {
                return event;
            }
        }
        return null;
    }

    public boolean isEventTypeParticipated() {
        // Depends only on a PARTICIPATED event being present, not on the actionParticipated flag.
        return getEvent(Event.Type.PARTICIPATED) != null;
    }

    public boolean isActionParticipated() {
        return actionParticipated;
    }

    public void setActionParticipated(boolean actionParticipated) {
        this.actionParticipated = actionParticipated;
    }

    /** Counts one impression towards the hourly and the total cap. */
    public void impression() {
        // Both counters rise together. initHourlyImps resets only the hourly one, and nothing here
        // resets the total.
        hourlyImpressions++;
        totalImpressions++;
    }

    public int getTotalImpressions() {
        return totalImpressions;
    }

    public void initHourlyImps() {
        hourlyImpressions = 0;
    }

    public boolean reachedIpu() {
        // With ipu 3, this turns true after the third impression of the hour and stays true until
        // initHourlyImps; with ipu 0 it never caps.
        return ipu > 0 && hourlyImpressions >= ipu;
    }

    public boolean reachedTipu() {
        return tipu > 0 && totalImpressions >= tipu;
    }

    /** Inside its start and end time and under both caps. */
    public boolean isAvailable() {
        long now = TimeUtils.getCurrentTimestamp();
        // Each bound is inclusive, and 0 disables it. With startAt 100 and endAt 200, now 150
        // passes and now 201 fails; both caps must also be unreached.
        return (startAt == 0 || startAt <= now) && (endAt == 0 || now <= endAt) && !reachedIpu() && !reachedTipu();
    }

    /**
     * Takes the server's values from a newer copy of the same campaign and keeps what the device
     * counted (impressions, participation).
     */
    public void updateDeserializableAttributes(Campaign campaign) {
        // id is not copied, and neither are the transient counts or the participation flag.
        name = campaign.name;
        type = campaign.type;
        ownerId = campaign.ownerId;
        isMedia = campaign.isMedia;
        payload = campaign.payload;
        channelId = campaign.channelId;
        ad = campaign.ad;
        unlockPoints = campaign.unlockPoints;
        landingPoints = campaign.landingPoints;
        actionPoints = campaign.actionPoints;
        baseReward = campaign.baseReward;
        ipu = campaign.ipu;
        tipu = campaign.tipu;
        startAt = campaign.startAt;
        endAt = campaign.endAt;
        preferredBrowser = campaign.preferredBrowser;
        preventRemoveInPool = campaign.preventRemoveInPool;
        // The events list is shared with the other campaign, not copied.
        events = campaign.events;
        // The creative changes only when the newer copy has one and this campaign has none or a
        // different creative string. A null creative in the newer copy keeps the current one.
        if (campaign.rawCreative != null && (rawCreative == null
                || !campaign.rawCreative.getCreativeString().equals(rawCreative.getCreativeString()))) {
            // The old SDK creative is finished before it is dropped, and its presenter is cleared
            // so it is never paired with the new creative.
            destroyCreative();
            rawCreative = campaign.rawCreative;
            campaignPresenter = null;
        }
    }

    /** Releases what the creative holds (an SDK creative's native ad). */
    public void destroy() {
        destroyCreative();
    }

    private void destroyCreative() {
        // Only an SDK creative with a native ad needs finishing; every other creative is left
        // alone.
        if (rawCreative instanceof CreativeSdk && ((CreativeSdk) rawCreative).getNativeSdk() != null) {
            ((CreativeSdk) rawCreative).getNativeSdk().onFinish();
        }
    }

    @Override
    public String toString() {
        // Shows only the id and name, for example "Campaign[42] Spring".
        return "Campaign[" + id + "] " + name;
    }
}
