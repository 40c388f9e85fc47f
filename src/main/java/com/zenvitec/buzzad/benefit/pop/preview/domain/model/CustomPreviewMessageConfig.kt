package com.zenvitec.buzzad.benefit.pop.preview.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The custom preview message as the server sets it: its texts, the period it runs in (epoch
 * millis), the hours of the day it shows in, and how often it may show.
 */
data class CustomPreviewMessageConfig(
    @SerializedName("message") val message: String? = null,
    @SerializedName("landing_url") val landingUrl: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("start_at") val startAt: Long = 0L,
    @SerializedName("end_at") val endAt: Long = Long.MAX_VALUE,
    @SerializedName("display_start_hour") val displayStartHour: Int = 0,
    @SerializedName("display_end_hour") val displayEndHour: Int = 24,
    @SerializedName("max_impressions_per_day") val maxImpressionsPerDay: Int = 1,
    @SerializedName("min_interval_minutes") val minIntervalMinutes: Long = 0L,
)
