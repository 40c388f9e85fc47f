package com.zenvitec.buzzscreen.sdk.privacy.data.datasource

import ag.a_2

import bf.Single
import bf.b_2

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzscreen.sdk.privacy.data.model.FetchPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.data.model.PostPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.data.model.PrivacyPolicyEntity
import com.zenvitec.buzzscreen.sdk.privacy.data.network.PrivacyHttpClient

import javax.inject.Inject

/**
 * Each request passes its params through paramsBuilder.build first, so callers hand over plain
 * params objects.
 */
class PrivacyDataSourceRetrofit @Inject constructor(
        private val privacyHttpClient: PrivacyHttpClient,
        private val paramsBuilder: ParamsBuilder
) : PrivacyDataSource {
    override fun fetchPrivacyPolicy(fetchPrivacyPolicyParams: FetchPrivacyPolicyParams): Single<PrivacyPolicyEntity> =
            privacyHttpClient.fetchPrivacyPolicy(paramsBuilder.build(fetchPrivacyPolicyParams))
                    .B(a_2.b())
                    .n { responseRaw ->
                        val responseBody = responseRaw.body()
                        // A failed response or an empty body fails the stream with the response message
                        if (!responseRaw.isSuccessful || responseBody == null) {
                            throw Exception(responseRaw.message())
                        }
                        // Only privacyPolicyEntity from the body is passed on. The rest of the
                        // response body is dropped.
                        Single.r(responseBody.privacyPolicyEntity)
                    }

    override fun postPrivacyPolicy(postPrivacyPolicyParams: PostPrivacyPolicyParams): b_2 =
            privacyHttpClient.postPrivacyPolicy(paramsBuilder.build(postPrivacyPolicyParams))
                    .v(a_2.b())
}
