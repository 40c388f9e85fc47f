package com.zenvitec.buzzscreen.sdk.privacy.domain

import bf.Single

import com.zenvitec.buzzscreen.sdk.privacy.data.model.FetchPrivacyPolicyParams
import com.zenvitec.buzzscreen.sdk.privacy.domain.model.PrivacyPolicy

import df.a_2

import javax.inject.Inject

internal class FetchPrivacyPolicyUseCase @Inject constructor(private val privacyRepository: PrivacyRepository) {

    /**
     * unitId and country are copied into the params as given, with no check for empty values.
     */
    fun execute(country: String, unitId: String): Single<PrivacyPolicy> =
        privacyRepository.fetchPrivacyPolicy(FetchPrivacyPolicyParams().apply {
            this.unitId = unitId
            this.country = country
        }).t(a_2.a())
}
