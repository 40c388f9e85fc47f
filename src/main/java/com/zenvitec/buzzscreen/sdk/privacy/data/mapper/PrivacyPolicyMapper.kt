/*
 * Turns the fetched policy entity into the domain PrivacyPolicy. It passes isRequired through and
 * converts each translation with the injected translation mapper.
 */
package com.zenvitec.buzzscreen.sdk.privacy.data.mapper

import com.zenvitec.buzzscreen.sdk.privacy.data.model.PrivacyPolicyEntity
import com.zenvitec.buzzscreen.sdk.privacy.domain.model.PrivacyPolicy

import javax.inject.Inject

/**
 * Holds no state of its own and delegates all per-translation work.
 */
class PrivacyPolicyMapper @Inject constructor(
    private val privacyPolicyTranslationMapper: PrivacyPolicyTranslationMapper
) {
    /**
     * Each translation keeps its language key; absent translations give an empty map.
     */
    fun transform(entity: PrivacyPolicyEntity): PrivacyPolicy =
        PrivacyPolicy(
            isRequired = entity.isRequired,
            privacyPolicyTranslations = entity.translations.orEmpty()
                .mapValues { privacyPolicyTranslationMapper.transform(it.value) }
        )
}
