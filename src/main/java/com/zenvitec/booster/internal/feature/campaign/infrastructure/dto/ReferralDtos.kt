/*
 * Request and response bodies for the referral code check and authorization calls. Both requests
 * carry only the code. Each response maps field for field into its domain result, and
 * RewardMessageDto is reused, so a reward message gets "" for a missing title or message.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.google.gson.annotations.SerializedName
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult

internal data class ReferralVerificationRequestDto(
    @SerializedName("code") val code: String,
)

internal data class ReferralAuthorizationRequestDto(
    @SerializedName("code") val code: String,
)

internal data class ReferralVerificationResponseDto(
    @SerializedName("verified") val verified: Boolean,
    @SerializedName("message") val message: String?,
) {
    fun toModel(): ReferralVerificationResult = ReferralVerificationResult(verified, message)
}

internal data class ReferralAuthorizationResponseDto(
    @SerializedName("authorized") val authorized: Boolean,
    @SerializedName("reward_message") val rewardMessage: RewardMessageDto?,
    @SerializedName("error_message") val errorMessage: String?,
) {
    /**
     * The reward message is null when the server sends none, whatever authorized says.
     */
    fun toModel(): ReferralAuthorizationResult =
        ReferralAuthorizationResult(authorized, rewardMessage?.toModel(), errorMessage)
}
