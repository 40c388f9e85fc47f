/*
 * Gson model of the channels reply: a status string and channel entities keyed by string.
 */
package com.zenvitec.buzzscreen.sdk.content.data.model

import com.google.gson.annotations.SerializedName

internal data class ContentChannelsResponse(
    @SerializedName("status") val status: String,
    @SerializedName("channels") val channelsMap: Map<String, ContentChannelEntity>
)
