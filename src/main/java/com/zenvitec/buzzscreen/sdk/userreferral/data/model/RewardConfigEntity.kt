/*
 * Holds a reward configuration parsed by Gson, where each SerializedName gives the JSON key a
 * property is read from, such as app_id for appId.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.data.model

import com.google.gson.annotations.SerializedName

data class RewardConfigEntity(@SerializedName("app_id") val appId: String,
                               @SerializedName("enabled") val enabled: Boolean,
                               @SerializedName("amount") val amount: Int,
                               @SerializedName("ended") val ended: Boolean)
