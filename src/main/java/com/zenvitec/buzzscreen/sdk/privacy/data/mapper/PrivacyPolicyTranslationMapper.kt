/*
 * Converts one translation entity from the response into the domain translation, field by field,
 * with no state.
 */
package com.zenvitec.buzzscreen.sdk.privacy.data.mapper

import com.zenvitec.buzzscreen.sdk.privacy.data.model.PrivacyPolicyTranslationEntity
import com.zenvitec.buzzscreen.sdk.privacy.domain.model.PrivacyPolicyTranslation

import javax.inject.Inject

/**
 * Non-null text, empty text included, is copied unchanged, with no trimming or check.
 */
class PrivacyPolicyTranslationMapper @Inject constructor() {
    /**
     * A missing text becomes an empty string, so the dialog never shows "null".
     */
    fun transform(entity: PrivacyPolicyTranslationEntity): PrivacyPolicyTranslation =
        PrivacyPolicyTranslation(
            title = entity.title ?: "",
            content = entity.content ?: "",
            consent = entity.consent ?: ""
        )
}
