/*
 * Body of the configs answer. Gson leaves configs null when the field is absent.
 */
package com.zenvitec.buzzscreen.sdk.config.data

import com.google.gson.annotations.SerializedName

data class ConfigsResponse(
    @SerializedName("configs") val configs: List<Config>?,
)
