/*
 * Implements the referral data source over UserReferralHttpClient, running each call on the IO
 * scheduler and turning unsuccessful HTTP responses into errors.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.data.datasource

import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.userreferral.data.model.UserEntity
import com.zenvitec.buzzscreen.sdk.userreferral.network.UserReferralHttpClient
import javax.inject.Inject

class UserReferralDataSourceRetrofit @Inject constructor(
    private val userReferralHttpClient: UserReferralHttpClient
) : UserReferralDataSource {
    override fun getUser(deviceId: Int): Single<UserEntity> {
        return userReferralHttpClient.getUser(deviceId)
            .subscribeOn(Schedulers.io())
            .flatMap {
                val body = it.body()
                // A successful response with no body is treated as a failure too, since a Single
                // cannot emit null.
                if (!it.isSuccessful || body == null) {
                    // Throwing inside flatMap makes the Single signal onError with the HTTP status
                    // message.
                    throw Throwable(it.message())
                }
                Single.just(body)
            }
    }

    override fun postUserReferral(deviceId: Int, referrerCode: String): Completable {
        return userReferralHttpClient.postUserReferral(deviceId, referrerCode)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                // Only the status is checked, and any response body is ignored.
                if (!it.isSuccessful) {
                    throw Throwable(it.message())
                }
                Completable.complete()
            }
    }
}
