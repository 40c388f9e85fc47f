/*
 * Defines loading the privacy policy as an RxJava Single and posting privacy-policy parameters as
 * a Completable that carries no result.
 */
package com.zenvitec.buzzscreen.sdk.privacy.data.datasource

import io.reactivex.Single
import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.privacy.data.model.FetchPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.data.model.PostPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.data.model.PrivacyPolicyEntity

interface PrivacyDataSource {
    fun fetchPrivacyPolicy(fetchPrivacyPolicyParams: FetchPrivacyPolicyParams): Single<PrivacyPolicyEntity>
    fun postPrivacyPolicy(postPrivacyPolicyParams: PostPrivacyPolicyParams): Completable
}
