package com.zenvitec.buzzscreen.sdk.privacy.domain.model

/**
 * The texts of the consent dialog in one language. content is HTML.
 */
data class PrivacyPolicyTranslation(
    val title: String,
    val content: String,
    val consent: String
)
