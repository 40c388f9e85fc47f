/*
 * Domain contract for reading the privacy policy and posting consent. PrivacyRepositoryImpl
 * implements it, and the fetch and post use cases depend on this interface.
 */
package com.zenvitec.buzzscreen.sdk.privacy.domain

import io.reactivex.Single
import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.privacy.data.model.FetchPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.data.model.PostPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.domain.model.PrivacyPolicy

internal interface PrivacyRepository {

    fun fetchPrivacyPolicy(fetchPrivacyPolicyParams: FetchPrivacyPolicyParams): Single<PrivacyPolicy>

    fun postPrivacyPolicy(postPrivacyPolicyParams: PostPrivacyPolicyParams): Completable
}
