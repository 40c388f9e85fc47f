/*
 * Abstracts fetching a device's User and posting its referrer code for the use cases.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.domain

import io.reactivex.Single
import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.userreferral.domain.model.User

interface UserReferralRepository {
    fun getUser(deviceId: Int): Single<User>
    fun postUserReferral(deviceId: Int, referrerCode: String): Completable
}
