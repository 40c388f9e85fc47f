/*
 * Mirrors the JSON of the privacy policy response for Gson, with each @SerializedName fixing a
 * JSON key to its field.
 */
package com.zenvitec.buzzscreen.sdk.privacy.data.model

import com.google.gson.annotations.SerializedName

/**
 * translations is keyed by language code, such as "en" or "pt-BR". It may be absent when the
 * policy is not required.
 */
data class PrivacyPolicyEntity(
    @SerializedName("isRequired") val isRequired: Boolean,
    @SerializedName("translations") val translations: Map<String, PrivacyPolicyTranslationEntity>?
)

/**
 * All three texts are nullable, and PrivacyPolicyTranslationMapper turns a null into empty text.
 */
data class PrivacyPolicyTranslationEntity(
    @SerializedName("title") val title: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("consent") val consent: String?
)
