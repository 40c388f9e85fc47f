/*
 * Holds a device user record parsed from JSON by Gson, whose SerializedName keys map snake_case
 * names such as referrer_id onto camelCase properties.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.data.model

import com.google.gson.annotations.SerializedName

data class DeviceUserEntity(@SerializedName("id") val id: Int,
                            @SerializedName("device_id") val deviceId: Int,
                            @SerializedName("code") val code: String,
                            @SerializedName("referrer_id") val referrerId: Int,
                            @SerializedName("is_verified") val isVerified: Boolean)
