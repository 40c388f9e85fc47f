/*
 * Use case that forwards a referral code, URL and user id unchanged to the referral service's
 * authorize call. It returns that Single as is, adding no scheduling, caching or error handling of
 * its own.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import io.reactivex.Single

import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService

import javax.inject.Inject

@ReferralScope
internal class AuthorizeReferral
    @Inject
    constructor(
        private val referralService: ReferralService,
    ) {
        operator fun invoke(
            code: String,
            url: String,
            userId: String,
        ): Single<ReferralAuthorizationResult> = referralService.authorize(code, url, userId)
    }
