/*
 * Gson model of a reward whose receivable amount drops to zero once markAsRewarded is called or
 * its status rules it out.
 */
package com.zenvitec.buzzscreen.sdk.data.model

import com.google.gson.annotations.SerializedName

data class Reward(
    @SerializedName("amount") val amount: Int,
    @SerializedName("extra") val extra: Map<String, String>,
    @SerializedName("issue_method") val issueMethod: String,
    @SerializedName("status") val status: Status?,
    @SerializedName("status_check_url") val statusCheckUrl: String,
    @SerializedName("ttl") val ttl: Int
) {
    /**
     * Set only by markAsRewarded and never reset, so receivableAmount stays 0 afterwards.
     */
    private var rewarded: Boolean = false

    fun isReceivable(): Boolean {
        // A missing status counts as receivable, so only ALREADY_RECEIVED blocks the amount.
        return status == Status.RECEIVABLE || status == Status.UNKNOWN || status == null
    }

    val receivableAmount: Int
        get() = when {
            rewarded -> 0
            isReceivable() -> amount
            else -> 0
        }

    fun markAsRewarded() {
        rewarded = true
    }

    enum class Status {
        @SerializedName("receivable") RECEIVABLE,
        @SerializedName("already_received") ALREADY_RECEIVED,
        @SerializedName("unknown") UNKNOWN
    }
}
