/*
 * Posts a referrer code for a device through the repository, or fails at once without calling it
 * when BuzzScreen reports the families-policy restriction.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.domain

import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.BuzzScreen

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class PostUserReferralUseCase @Inject constructor(
    private val userReferralRepository: UserReferralRepository
) {
    fun execute(deviceId: Int, referrerCode: String): Completable {
        return if (BuzzScreen.getInstance().isRestrictedByFamiliesPolicy()) {
            Completable.error(Throwable(
                    ("[GOOGLE_AGE_POLICY] Can't post user referral because families policy mode is enabled and the user is a child.")))
        }
        else {
            // Completion or error is delivered on the Android main thread.
            userReferralRepository.postUserReferral(deviceId, referrerCode)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
