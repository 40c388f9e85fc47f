package com.zenvitec.booster.internal.feature.campaign.domain.model

/** The server's answer to a referral code check; message says why a code was refused. */
data class ReferralVerificationResult(
    val verified: Boolean,
    val message: String?,
)

/** The server's answer to authorizing a verified code: the reward message, or why it failed. */
data class ReferralAuthorizationResult(
    val authorized: Boolean,
    val rewardMessage: CampaignRewardMessage?,
    val errorMessage: String?,
)
