/*
 * Gson fills this DTO from the external profile JSON; transform copies all three fields unchanged
 * into the domain ExternalProfile.
 */
package com.zenvitec.buzzscreen.sdk.externalprofile.data.model

import com.zenvitec.buzzscreen.sdk.externalprofile.domain.model.ExternalProfile
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * extra is kept as an unparsed JsonElement.
 */
internal data class ExternalProfileDto(
    @SerializedName("external_id")
    val externalId: String,
    @SerializedName("app_key")
    val appKey: String,
    @SerializedName("extra")
    val extra: JsonElement
) {
    fun transform(): ExternalProfile = ExternalProfile(
        externalId = externalId,
        appKey = appKey,
        extra = extra
    )
}
