/*
 * Domain model of an external profile, field-for-field identical to the data model, including its
 * Gson key names.
 */
package com.zenvitec.buzzad.benefit.externalprofile.domain.model

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class ExternalProfile(
    @SerializedName("external_id")
    val externalId: String,
    @SerializedName("app_key")
    val appKey: String,
    @SerializedName("extra")
    val extra: JsonElement,
)
