/*
 * Builds fetch parameters from a country and a unit id, asks the repository for the policy, and
 * delivers the result on the Android main thread.
 */
package com.zenvitec.buzzscreen.sdk.privacy.domain

import io.reactivex.Single

import com.zenvitec.buzzscreen.sdk.privacy.data.model.FetchPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.domain.model.PrivacyPolicy

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

internal class FetchPrivacyPolicyUseCase @Inject constructor(private val privacyRepository: PrivacyRepository) {

    fun execute(country: String, unitId: String): Single<PrivacyPolicy> =
        privacyRepository.fetchPrivacyPolicy(FetchPrivacyPolicyParams().apply {
            this.unitId = unitId
            this.country = country
        }).observeOn(AndroidSchedulers.mainThread())
}
