/*
 * Fetches a device's User through the repository, or fails at once without calling it when
 * BuzzScreen reports the families-policy restriction.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.domain

import io.reactivex.Single

import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.userreferral.domain.model.User

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class GetUserUseCase @Inject constructor(
    private val userReferralRepository: UserReferralRepository
) {
    fun execute(deviceId: Int): Single<User> {
        return if (BuzzScreen.getInstance().isRestrictedByFamiliesPolicy()) {
            Single.error(Throwable(
                    ("[GOOGLE_AGE_POLICY] Can't fetch user because families policy mode is enabled and the user is a child.")))
        }
        else {
            // Success or error from the repository is delivered on the Android main thread.
            userReferralRepository.getUser(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
