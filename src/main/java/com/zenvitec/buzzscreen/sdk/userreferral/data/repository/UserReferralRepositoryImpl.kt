/*
 * Implements UserReferralRepository over UserReferralDataSource, mapping fetched entities to
 * domain models with UserMapper and passing writes straight through.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.data.repository

import io.reactivex.Single
import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.userreferral.data.datasource.UserReferralDataSource
import com.zenvitec.buzzscreen.sdk.userreferral.data.mapper.UserMapper
import com.zenvitec.buzzscreen.sdk.userreferral.domain.UserReferralRepository
import com.zenvitec.buzzscreen.sdk.userreferral.domain.model.User

import javax.inject.Inject

class UserReferralRepositoryImpl @Inject constructor (
        private val userReferralDataSource: UserReferralDataSource,
        private val userMapper: UserMapper) : UserReferralRepository {

    /**
     * If transform throws, flatMap delivers the exception as the Single's error instead of a User.
     */
    override fun getUser(deviceId: Int): Single<User> =
            userReferralDataSource.getUser(deviceId)
                    .flatMap { Single.just(userMapper.transform(it)) }

    /**
     * The data source's Completable is returned as is, so it completes or fails exactly when the
     * data source's call does.
     */
    override fun postUserReferral(deviceId: Int, referrerCode: String): Completable =
            userReferralDataSource.postUserReferral(deviceId, referrerCode)
}
