package com.zenvitec.buzzscreen.sdk.userreferral.domain

import bf.Single
import bf.b_2

import com.zenvitec.buzzscreen.sdk.userreferral.domain.model.User

/**
 * Both calls identify the user by the integer device id.
 */
interface UserReferralRepository {
    fun getUser(deviceId: Int): Single<User>
    fun postUserReferral(deviceId: Int, referrerCode: String): b_2
}
