package com.zenvitec.booster.internal.feature.user.infrastructure

import com.google.gson.annotations.SerializedName

/** The user profile sent to the server when the host app sets a user. */
internal data class UserRequestDto(
    @SerializedName("user_id") val userId: String,
    @SerializedName("opt_in_marketing") val optInMarketing: Boolean?,
    @SerializedName("properties") val properties: Map<String, String>,
)
