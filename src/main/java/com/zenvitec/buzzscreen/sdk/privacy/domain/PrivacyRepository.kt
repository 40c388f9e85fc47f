package com.zenvitec.buzzscreen.sdk.privacy.domain

import bf.Single
import bf.b_2

import com.zenvitec.buzzscreen.sdk.privacy.data.model.FetchPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.data.model.PostPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.domain.model.PrivacyPolicy

/**
 * PrivacyRepositoryImpl implements this, so use cases never touch the HTTP client directly.
 */
internal interface PrivacyRepository {

    fun fetchPrivacyPolicy(fetchPrivacyPolicyParams: FetchPrivacyPolicyParams): Single<PrivacyPolicy>

    fun postPrivacyPolicy(postPrivacyPolicyParams: PostPrivacyPolicyParams): b_2
}
