/*
 * Gson model of one channel in the channels response; each field is bound to its JSON key.
 */
package com.zenvitec.buzzscreen.sdk.content.data.model

import com.google.gson.annotations.SerializedName

internal data class ContentChannelEntity(
    @SerializedName("id") val id: Long,
    @SerializedName("category") val category: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("name") val name: String
)
