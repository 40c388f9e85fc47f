/*
 * Use case that forwards a referral code, URL and user id to the referral service's verify call
 * and returns its Single unchanged. It mirrors the authorize use case and carries the same scope
 * annotation.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import io.reactivex.Single

import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService

import javax.inject.Inject

@ReferralScope
internal class VerifyReferral
    @Inject
    constructor(
        private val referralService: ReferralService,
    ) {
        operator fun invoke(
            code: String,
            url: String,
            userId: String,
        ): Single<ReferralVerificationResult> = referralService.verify(code, url, userId)
    }
