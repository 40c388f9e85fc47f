package com.zenvitec.buzzscreen.sdk.userreferral.domain

import bf.b_2

import com.zenvitec.buzzscreen.sdk.BuzzScreen

import df.a_2

import javax.inject.Inject

class PostUserReferralUseCase @Inject constructor(
    private val userReferralRepository: UserReferralRepository
) {
    fun execute(deviceId: Int, referrerCode: String): b_2 {
        // When the families-policy restriction is on, the referral is never posted and an error is
        // emitted instead.
        return if (BuzzScreen.getInstance().isRestrictedByFamiliesPolicy()) {
            b_2.n(Throwable(
                    ("[GOOGLE_AGE_POLICY] Can't post user referral because families policy mode is enabled and the user is a child.")))
        }
        else {
            userReferralRepository.postUserReferral(deviceId, referrerCode)
                .p(a_2.a())
        }
    }
}
