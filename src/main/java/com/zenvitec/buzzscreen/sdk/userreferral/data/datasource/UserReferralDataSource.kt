/*
 * Contract for fetching a user by device id and posting a referrer code for that device, as Rx
 * types.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.data.datasource

import io.reactivex.Completable
import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.userreferral.data.model.UserEntity

interface UserReferralDataSource {
    fun getUser(deviceId: Int): Single<UserEntity>

    fun postUserReferral(deviceId: Int, referrerCode: String): Completable
}
