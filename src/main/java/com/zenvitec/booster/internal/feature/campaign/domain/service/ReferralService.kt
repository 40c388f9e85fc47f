/*
 * Contract for the two referral steps, authorizing and then verifying a code. Both take the same
 * code, URL and user id, and each emits its own result type once.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.service

import io.reactivex.Single

import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult

internal interface ReferralService {
    fun authorize(
        code: String,
        url: String,
        userId: String,
    ): Single<ReferralAuthorizationResult>

    fun verify(
        code: String,
        url: String,
        userId: String,
    ): Single<ReferralVerificationResult>
}
