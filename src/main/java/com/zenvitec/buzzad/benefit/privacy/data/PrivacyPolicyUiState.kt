/*
 * Models whether the privacy-policy UI should be shown, decoded from a string flag.
 */
package com.zenvitec.buzzad.benefit.privacy.data

enum class PrivacyPolicyUiState {
    VISIBLE, INVISIBLE, UNKNOWN;

    companion object {
        /**
         * Only the exact lowercase strings "true" and "false" match; "True", an empty string or
         * any other text gives UNKNOWN.
         */
        fun map(value: String): PrivacyPolicyUiState {
            return when (value) {
                "true" -> {
                    VISIBLE
                }
                "false" -> {
                    INVISIBLE
                }
                else -> {
                    UNKNOWN
                }
            }
        }
    }
}
