package com.zenvitec.buzzad.benefit.core.unit.model

import com.google.gson.annotations.SerializedName

/**
 * A unit's settings on the server; the defaults hold until a fetch succeeds.
 */
data class BenefitSettings(
    @SerializedName("base_reward") val baseReward: Int = 0,
    @SerializedName("pop_preview_interval_min") val popPreviewIntervalMin: Int = 0,
)
