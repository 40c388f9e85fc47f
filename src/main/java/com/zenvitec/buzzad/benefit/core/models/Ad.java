/*
 * Gson fills an Ad from the ad server's JSON by field name. The title, description, icon,
 * call-to-action and click getters read the ad's own field first and fall back to its Creative, so
 * the server may put these values on either level. Only unitId, rewardStatus and creative can
 * change after parsing, through their setters.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One ad as the ad server sends it: its texts, creative, rewards (for the impression-and-click
 * action and for the landing action) and the tracking urls the SDK calls.
 */
public class Ad implements Serializable {

    /**
     * Values arrive as the lowercase strings named here. A string not listed reads as null, since
     * Gson answers null for an unknown enum name.
     */
    public enum RewardStatus {
        @SerializedName("receivable") RECEIVABLE,
        @SerializedName("received") RECEIVED,
        @SerializedName("not_receivable") NOT_RECEIVABLE
    }

    @SerializedName("id")
    private long id;
    @SerializedName("unit_id")
    private String unitId;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("call_to_action")
    private String callToAction;
    @SerializedName("revenue_type")
    private String revenueType;
    /**
     * reward and actionReward are 0 when the JSON lacks them.
     */
    @SerializedName("reward")
    private int reward;
    @SerializedName("action_reward")
    private int actionReward;
    @SerializedName("reward_status")
    private RewardStatus rewardStatus;
    @SerializedName("action_type")
    private String actionType;
    @SerializedName("creative")
    private Creative creative;
    @SerializedName("click_url")
    private String clickUrl;
    @SerializedName("impression_urls")
    private List<String> impressionUrls;
    @SerializedName("reward_url")
    private String rewardUrl;
    @SerializedName("extra")
    private Map<String, String> extra;
    @SerializedName("payload")
    private String payload;

    public long getId() {
        return id;
    }

    @Nullable
    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    @Nullable
    public String getTitle() {
        // Example: a null title with creative title "Sale" gives "Sale"; with no creative either,
        // null. The same fallback holds for the other text getters.
        return title != null ? title : creative == null ? null : creative.getTitle();
    }

    @Nullable
    public String getDescription() {
        return description != null ? description : creative == null ? null : creative.getDescription();
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl != null ? iconUrl : creative == null ? null : creative.getIconUrl();
    }

    @Nullable
    public String getCallToAction() {
        return callToAction != null ? callToAction : creative == null ? null : creative.getCallToAction();
    }

    @Nullable
    public String getRevenueType() {
        return revenueType;
    }

    public int getReward() {
        return reward;
    }

    public int getActionReward() {
        return actionReward;
    }

    /** Everything the ad can still give: the click reward plus the action reward. */
    public int getTotalReward() {
        // Example: reward 10 and actionReward 5 give 15. The sum is the same whatever rewardStatus
        // says.
        return reward + actionReward;
    }

    @Nullable
    public RewardStatus getRewardStatus() {
        return rewardStatus;
    }

    public void setRewardStatus(RewardStatus rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    /** Actions the app completes itself (install, sign-up) are checked by the client, not by a landing. */
    public boolean isActionTypeForClient() {
        // null, as for an ad without action_type, gives false, as does "landing"; any other string
        // gives true.
        return actionType != null && !"landing".equals(actionType);
    }

    @Nullable
    public Creative getCreative() {
        return creative;
    }

    public void setCreative(Creative creative) {
        this.creative = creative;
    }

    @Nullable
    public String getClickUrl() {
        // Null only when both the ad's click_url and its creative are missing. A creative without
        // a url gives the empty string.
        return clickUrl != null ? clickUrl : creative == null ? null : creative.getClickUrl();
    }

    public List<String> getImpressionUrls() {
        // Never null, so callers can loop over it directly; the empty list given for a missing
        // field is immutable.
        return impressionUrls == null ? Collections.emptyList() : impressionUrls;
    }

    @Nullable
    public String getRewardUrl() {
        return rewardUrl;
    }

    @Nullable
    public Map<String, String> getExtra() {
        return extra;
    }

    @Nullable
    public String getPayload() {
        return payload;
    }
}
