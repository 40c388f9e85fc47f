package com.zenvitec.buzzscreen.sdk.privacy.domain.model

/**
 * privacyPolicyTranslations is keyed by language code; it is empty when the server sent none.
 */
data class PrivacyPolicy(
    val isRequired: Boolean,
    val privacyPolicyTranslations: Map<String, PrivacyPolicyTranslation>
)
