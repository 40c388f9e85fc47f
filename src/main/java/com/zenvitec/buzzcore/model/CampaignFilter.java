/*
 * Combines two hide lists: a static, process-wide set of lowercase words matched against tags, and
 * per-app preference sets of campaign ids, channel ids and ad titles stored as strings. The add
 * methods grow the stored sets, and the filtered-out checks read them back on every call.
 */
package com.zenvitec.buzzcore.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvitec.buzzcore.model.adnetwork.nativead.NativeSdkInterface;
import com.zenvitec.buzzcore.model.creative.Creative;
import com.zenvitec.buzzcore.utils.StringUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

/**
 * Decides which campaigns must not be shown: those without a creative this SDK can show, and
 * those the user hid (a campaign, or a whole channel) from the lock screen. The hidden ids are
 * kept in the "BuzzCampaignFilter" preferences; words set with setFilteringWords hide SDK ads
 * whose tags contain them.
 */
public class CampaignFilter {
    static final String PREFERENCES_NAME = "BuzzCampaignFilter";
    static final String KEY_CAMPAIGN_IDS = "filtered_campaign_ids";
    static final String KEY_CHANNEL_IDS = "filtered_channel_ids";
    static final String KEY_AD_TITLES = "filtered_ad_titles";

    /**
     * Shared by all instances and guarded by the class lock that the two static synchronized
     * methods take.
     */
    private static final Set<String> filteringWords = new HashSet<>();

    private final SharedPreferences preferences;

    @Inject
    public CampaignFilter(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void setFilteringWords(Set<String> words) {
        // Replaces the old words instead of adding to them; words are lowercased with the root
        // locale, so matching does not depend on the device language.
        filteringWords.clear();
        for (String word : words) {
            if (StringUtils.isNotEmpty(word)) {
                filteringWords.add(word.toLowerCase(Locale.ROOT));
            }
        }
    }

    /** True when any tag contains one of the filtering words, ignoring case. */
    public static synchronized boolean containsFilteringWords(String... tags) {
        if (tags == null) {
            return false;
        }
        for (String tag : tags) {
            if (tag == null) {
                continue;
            }
            String lower = tag.toLowerCase(Locale.ROOT);
            for (String word : filteringWords) {
                // Substring match: with the word casino, the tag Best CASINO deals is lowered and
                // matches. An empty word set matches nothing.
                if (lower.contains(word)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isCampaignFilteredOut(BaseCampaign campaign) {
        Creative creative = campaign.getCreative();
        // A campaign with no creative, or a creative without a type, is always hidden.
        if (creative == null || creative.getType() == null) {
            return true;
        }
        // A channel id of 0 skips the channel check, so such a campaign is hidden only by its own
        // id.
        return getIds(KEY_CAMPAIGN_IDS).contains(String.valueOf(campaign.getId()))
                || (campaign.getChannelId() != 0 && getIds(KEY_CHANNEL_IDS).contains(String.valueOf(campaign.getChannelId())));
    }

    /** An SDK ad is hidden when the user hid an ad with the same title. */
    public boolean isSdkAdFilteredOut(NativeSdkInterface nativeSdk) {
        String title = nativeSdk.getTitle();
        // Titles match exactly and case-sensitively, unlike the word filter.
        return StringUtils.isNotEmpty(title) && getIds(KEY_AD_TITLES).contains(title);
    }

    public void addFilteredCampaign(long campaignId) {
        add(KEY_CAMPAIGN_IDS, String.valueOf(campaignId));
    }

    public void addFilteredChannel(long channelId) {
        add(KEY_CHANNEL_IDS, String.valueOf(channelId));
    }

    public void addFilteredSdkAd(NativeSdkInterface nativeSdk) {
        if (StringUtils.isNotEmpty(nativeSdk.getTitle())) {
            add(KEY_AD_TITLES, nativeSdk.getTitle());
        }
    }

    public void clear() {
        // Removes all three stored lists; the static filtering words are kept.
        preferences.edit().clear().apply();
    }

    private Set<String> getIds(String key) {
        // The returned set belongs to SharedPreferences and must not be changed, which is why add
        // copies it.
        return preferences.getStringSet(key, new HashSet<String>());
    }

    private synchronized void add(String key, String value) {
        // Copying and writing under the instance lock keeps two adds on this instance from losing
        // each other's value.
        Set<String> values = new HashSet<>(getIds(key));
        values.add(value);
        preferences.edit().putStringSet(key, values).apply();
    }
}
