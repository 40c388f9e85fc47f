/*
 * Implements PrivacyDataSource on top of PrivacyHttpClient. ParamsBuilder turns each params object
 * into request parameters, and each call is subscribed on the IO scheduler. Fetch responses are
 * then unwrapped into the policy entity.
 */
package com.zenvitec.buzzscreen.sdk.privacy.data.datasource

import io.reactivex.schedulers.Schedulers

import io.reactivex.Single
import io.reactivex.Completable

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzscreen.sdk.privacy.data.model.FetchPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.data.model.PostPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.data.model.PrivacyPolicyEntity
import com.zenvitec.buzzscreen.sdk.privacy.data.network.PrivacyHttpClient

import javax.inject.Inject

internal class PrivacyDataSourceRetrofit @Inject constructor(
        private val privacyHttpClient: PrivacyHttpClient,
        private val paramsBuilder: ParamsBuilder
) : PrivacyDataSource {
    override fun fetchPrivacyPolicy(fetchPrivacyPolicyParams: FetchPrivacyPolicyParams): Single<PrivacyPolicyEntity> =
            privacyHttpClient.fetchPrivacyPolicy(paramsBuilder.build(fetchPrivacyPolicyParams))
                    .subscribeOn(Schedulers.io())
                    .flatMap { responseRaw ->
                        val responseBody = responseRaw.body()
                        // A failed response or an empty body fails the stream with the response message
                        if (!responseRaw.isSuccessful || responseBody == null) {
                            // Throwing inside flatMap becomes an onError signal for subscribers;
                            // for example, a response with isSuccessful false fails with
                            // responseRaw.message() as the error text.
                            throw Exception(responseRaw.message())
                        }
                        Single.just(responseBody.privacyPolicyEntity)
                    }

    override fun postPrivacyPolicy(postPrivacyPolicyParams: PostPrivacyPolicyParams): Completable =
            privacyHttpClient.postPrivacyPolicy(paramsBuilder.build(postPrivacyPolicyParams))
                    .subscribeOn(Schedulers.io())
}
