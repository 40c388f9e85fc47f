/*
 * Holds the server's settings block as Gson reads it, with every field nullable so that a missing
 * key stays null. toLockScreenSettings replaces each null with its LockScreenSettings default. set
 * pushes the result into the campaign settings, the rolling ratios and page limit, the periodic
 * task's interval and two preference switches. Parsing goes through map, which gives null instead
 * of throwing when the text cannot be read as this shape.
 */
package com.zenvitec.buzzscreen.sdk.allocation.data.model

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.zenvitec.buzzscreen.sdk.PreferenceStore
import com.zenvitec.buzzscreen.sdk.unit.LockScreenSettings
import com.zenvitec.locker.CampaignRolling
import com.zenvitec.locker.CampaignSettings
import com.zenvitec.locker.PeriodicTaskManager

/**
 * The "settings" block of an allocation answer. A value the block leaves out keeps its default.
 */
data class SettingsResponse(
    @SerializedName("request_trigger") val requestTrigger: Int? = null,
    @SerializedName("request_period") val requestPeriod: Int? = null,
    @SerializedName("base_reward") val baseReward: Int? = null,
    @SerializedName("base_init_period") val baseInitPeriod: Int? = null,
    @SerializedName("base_hour_limit") val baseHourLimit: Int? = null,
    @SerializedName("first_screen_ad_ratio") val firstScreenAdRatio: Int? = null,
    @SerializedName("first_screen_content_ratio") val firstScreenContentRatio: Int? = null,
    @SerializedName("pager_ad_ratio") val pagerAdRatio: Int? = null,
    @SerializedName("pager_content_ratio") val pagerContentRatio: Int? = null,
    @SerializedName("page_limit") val pageLimit: Int? = null,
    @SerializedName("hour_limit") val hourLimit: Int? = null,
    @SerializedName("feed_enabled") val feedEnabled: Boolean? = null,
    @SerializedName("use_privacy_policy") val usePrivacyPolicy: Boolean? = null,
) {
    /**
     * The request trigger, the request period and the two switches are not part of the result,
     * because set handles them. E.g. {"page_limit": 5} gives pageLimit 5, and every other field
     * gets its DEFAULT_ constant.
     */
    fun toLockScreenSettings(): LockScreenSettings = LockScreenSettings(
        baseReward = baseReward ?: LockScreenSettings.DEFAULT_BASE_REWARD,
        baseInitPeriod = baseInitPeriod ?: LockScreenSettings.DEFAULT_BASE_INIT_PERIOD,
        baseHourLimit = baseHourLimit ?: LockScreenSettings.DEFAULT_BASE_HOUR_LIMIT,
        firstScreenAdRatio = firstScreenAdRatio ?: LockScreenSettings.DEFAULT_FIRST_SCREEN_AD_RATIO,
        firstScreenContentRatio = firstScreenContentRatio ?: LockScreenSettings.DEFAULT_FIRST_SCREEN_CONTENT_RATIO,
        pagerAdRatio = pagerAdRatio ?: LockScreenSettings.DEFAULT_PAGER_AD_RATIO,
        pagerContentRatio = pagerContentRatio ?: LockScreenSettings.DEFAULT_PAGER_CONTENT_RATIO,
        pageLimit = pageLimit ?: LockScreenSettings.DEFAULT_PAGE_LIMIT,
        hourLimit = hourLimit ?: LockScreenSettings.DEFAULT_HOUR_LIMIT,
    )

    /**
     * Applies the block: the pool's settings and rolling, the periodic pull interval, and the
     * switches the rest of the SDK reads from the preference store.
     */
    fun set(
        campaignSettings: CampaignSettings,
        campaignRolling: CampaignRolling,
        preferenceStore: PreferenceStore,
        periodicTaskManager: PeriodicTaskManager,
    ) {
        val lockScreenSettings = toLockScreenSettings()
        campaignSettings.lockScreenSettings = lockScreenSettings
        // A missing trigger becomes 0 and a missing period becomes DEFAULT_REQUEST_PERIOD, so an
        // answer without them overwrites whatever an earlier answer set.
        campaignSettings.requestTrigger = requestTrigger ?: 0
        campaignSettings.requestPeriod = requestPeriod ?: CampaignSettings.DEFAULT_REQUEST_PERIOD
        // The ratios come from lockScreenSettings rather than from the raw fields, so the rolling
        // gets the defaults in place of nulls.
        campaignRolling.setRatios(
            lockScreenSettings.firstScreenAdRatio,
            lockScreenSettings.firstScreenContentRatio,
            lockScreenSettings.pagerAdRatio,
            lockScreenSettings.pagerContentRatio,
        )
        campaignRolling.pageLimit = lockScreenSettings.pageLimit
        // Restarted only when the interval changes, so each answer does not push the next run back.
        if (!periodicTaskManager.isRunning || periodicTaskManager.intervalSeconds != campaignSettings.requestPeriod) {
            // A stopped task is always started. A running task at 3600 is restarted when the new
            // period is 1800, and left alone when the period is 3600 again.
            periodicTaskManager.start(campaignSettings.requestPeriod)
        }
        // The switches are written only when the block names them, so a missing key leaves the
        // stored value as it was, unlike the trigger and period above.
        feedEnabled?.let { preferenceStore.putBoolean(KEY_FEED_ENABLED, it) }
        usePrivacyPolicy?.let { preferenceStore.putBoolean(KEY_USE_PRIVACY_POLICY, it) }
    }

    companion object {
        const val KEY_FEED_ENABLED = "feed_enabled"
        const val KEY_USE_PRIVACY_POLICY = "use_privacy_policy"

        /** The block read from JSON text, or null when it cannot be read. */
        fun map(json: String): SettingsResponse? = try {
            // Makes a new Gson on each call. Catching JsonParseException also covers its subclass
            // JsonSyntaxException, and for an empty string fromJson returns null without throwing.
            Gson().fromJson(json, SettingsResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
