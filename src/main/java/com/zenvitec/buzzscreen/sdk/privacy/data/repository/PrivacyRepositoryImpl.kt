/*
 * Implements the domain repository by delegating to the data source. Fetched raw results pass
 * through the mapper and become the domain PrivacyPolicy, while posts are forwarded unchanged.
 */
package com.zenvitec.buzzscreen.sdk.privacy.data.repository

import io.reactivex.Single
import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.privacy.data.datasource.PrivacyDataSource
import com.zenvitec.buzzscreen.sdk.privacy.data.mapper.PrivacyPolicyMapper
import com.zenvitec.buzzscreen.sdk.privacy.data.model.FetchPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.data.model.PostPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.domain.PrivacyRepository
import com.zenvitec.buzzscreen.sdk.privacy.domain.model.PrivacyPolicy

import javax.inject.Inject

internal class PrivacyRepositoryImpl @Inject constructor(private val privacyDataSource: PrivacyDataSource,
                                                private val privacyPolicyMapper: PrivacyPolicyMapper) : PrivacyRepository {


    override fun fetchPrivacyPolicy(fetchPrivacyPolicyParams: FetchPrivacyPolicyParams): Single<PrivacyPolicy> {
        // flatMap wraps the mapped value in Single.just, so an exception thrown by the mapper here
        // fails the returned Single instead of emitting a value.
        return privacyDataSource.fetchPrivacyPolicy(fetchPrivacyPolicyParams).flatMap {
            Single.just(privacyPolicyMapper.transform(it))
        }
    }

    override fun postPrivacyPolicy(postPrivacyPolicyParams: PostPrivacyPolicyParams): Completable {
        // No mapping is needed here, so the data source's Completable is returned as is.
        return privacyDataSource.postPrivacyPolicy(postPrivacyPolicyParams)
    }

}
