package com.zenvitec.buzzscreen.sdk.config.data

import com.google.gson.annotations.SerializedName

/** One remote config entry; the value is text whatever its meaning. */
data class Config(
    @SerializedName("key") val key: String?,
    @SerializedName("value") val value: String?,
)
