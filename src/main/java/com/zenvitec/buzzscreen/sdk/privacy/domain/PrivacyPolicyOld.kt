/*
 * Holds the four values that the old privacy policy callback delivers.
 */
package com.zenvitec.buzzscreen.sdk.privacy.domain

data class PrivacyPolicyOld(
        val required: Boolean,
        val title: String,
        val content: String,
        val consent: String
)
