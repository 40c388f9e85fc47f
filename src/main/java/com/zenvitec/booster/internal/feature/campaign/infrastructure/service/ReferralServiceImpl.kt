/*
 * Authorizes and verifies referral codes over the network. Each method wraps the code in its own
 * request DTO and passes it to BuzzBoosterApi together with the url. It then maps the response DTO
 * to a domain result through toModel. Both return a cold Single, so nothing is sent until a
 * subscriber arrives.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationRequestDto
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import javax.inject.Inject

/**
 * One instance is shared within each ReferralScope component.
 */
@ReferralScope
internal class ReferralServiceImpl @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi
) : ReferralService {
    override fun authorize(code: String, url: String, userId: String): Single<ReferralAuthorizationResult> {
        // Only the code goes into the request body, and the url is passed alongside it.
        return buzzBoosterApi.authorizeReferral(ReferralAuthorizationRequestDto(code), url)
            .map { it.toModel() }
    }

    /**
     * Mirrors authorize but uses the verification request and result types.
     */
    override fun verify(code: String, url: String, userId: String): Single<ReferralVerificationResult> {
        return buzzBoosterApi.verifyReferral(ReferralVerificationRequestDto(code), url)
            .map { it.toModel() }
    }
}
