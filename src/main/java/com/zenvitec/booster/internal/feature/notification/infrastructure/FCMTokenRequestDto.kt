package com.zenvitec.booster.internal.feature.notification.infrastructure

import com.google.gson.annotations.SerializedName

internal data class FCMTokenRequestDto(
    @SerializedName("token") val token: String,
    @SerializedName("user_id") val userId: String,
)
