package com.zenvitec.buzzscreen.sdk.privacy.data.datasource

import bf.Single
import bf.b_2

import com.zenvitec.buzzscreen.sdk.privacy.data.model.FetchPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.data.model.PostPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.data.model.PrivacyPolicyEntity

/**
 * Reads the privacy policy and posts privacy-policy parameters to a backing source.
 */
interface PrivacyDataSource {
    fun fetchPrivacyPolicy(fetchPrivacyPolicyParams: FetchPrivacyPolicyParams): Single<PrivacyPolicyEntity>
    fun postPrivacyPolicy(postPrivacyPolicyParams: PostPrivacyPolicyParams): b_2
}
