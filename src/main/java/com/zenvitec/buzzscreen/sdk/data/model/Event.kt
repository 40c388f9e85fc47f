/*
 * Gson model of an event holding its type, an optional reward, tracking URLs and a string map of
 * extra data.
 */
package com.zenvitec.buzzscreen.sdk.data.model

import com.google.gson.annotations.SerializedName

/**
 * An event with its optional reward, tracking urls and extra data.
 */
data class Event(
    @SerializedName("event_type") val eventType: Type,
    @SerializedName("reward") val reward: Reward?,
    @SerializedName("tracking_urls") val trackingUrls: List<String>,
    @SerializedName("extra") val extra: Map<String, String>
) {
    /**
     * Event types.
     */
    enum class Type {
        /**
         * Wire names differ from constant names; for example, "landed" becomes LANDING, so
         * renaming a constant leaves the JSON unchanged.
         */
        @SerializedName("landed") LANDING,
        @SerializedName("action") ACTION,
        @SerializedName("walked") WALKED,
        @SerializedName("won") WON,
        @SerializedName("opened") OPENED,
        @SerializedName("participated") PARTICIPATED
    }
}
