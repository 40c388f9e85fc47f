/*
 * Wraps the single reward status that Gson reads from the reward_status key of a status-check
 * response.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

import com.google.gson.annotations.SerializedName

data class RewardStatusCheckResponse(
    @SerializedName("reward_status")
    val result: RewardStatus,
) {
    enum class RewardStatus {
        @SerializedName("receivable")
        RECEIVABLE,
        @SerializedName("not_requested")
        NOT_REQUESTED,
        @SerializedName("already_received")
        ALREADY_RECEIVED,
        @SerializedName("exhausted")
        EXHAUSTED,
        @SerializedName("invalid")
        INVALID,
        @SerializedName("pending")
        PENDING,
        @SerializedName("success")
        SUCCESS,
        @SerializedName("fail")
        FAIL,
        @SerializedName("not_issued")
        NOT_ISSUED,
    }
}
