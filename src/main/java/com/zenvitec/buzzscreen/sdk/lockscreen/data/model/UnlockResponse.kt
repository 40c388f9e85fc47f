package com.zenvitec.buzzscreen.sdk.lockscreen.data.model

import com.google.gson.annotations.SerializedName

/**
 * The unlock answer: the points the server granted (0 when none).
 */
data class UnlockResponse(
    @SerializedName("reward_received") val rewardReceived: Int = 0,
)
