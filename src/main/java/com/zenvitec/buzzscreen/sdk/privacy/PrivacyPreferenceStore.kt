/*
 * Gives typed access to the two privacy flags that PrivacyManagerOld writes directly under the
 * same keys.
 */
package com.zenvitec.buzzscreen.sdk.privacy

import com.zenvitec.buzzscreen.sdk.PreferenceStore

import javax.inject.Inject

class PrivacyPreferenceStore @Inject constructor(
        private val preferenceStore: PreferenceStore
) {
    fun containUsePrivacyPolicy(): Boolean = preferenceStore.contains("use_privacy_policy")

    var consentPrivacyPolicy: Boolean
        get() {
            return preferenceStore.getBoolean("consent_privacy_policy", false)
        }
        set(value) {
            preferenceStore.putBoolean("consent_privacy_policy", value)
        }

    var usePrivacyPolicy: Boolean
        get() {
            // Defaults to true, so until an answer is stored a policy is assumed to apply.
            return getUsePrivacyPolicy(true)
        }
        set(value) {
            preferenceStore.putBoolean("use_privacy_policy", value)
        }

    fun getUsePrivacyPolicy(default: Boolean): Boolean {
        return preferenceStore.getBoolean("use_privacy_policy", default)
    }

    fun isConsentGranted(): Boolean {
        return consentPrivacyPolicy
    }

    fun isConsentRequired(): Boolean {
        // With nothing stored, this gives true && !false = true, so consent is requested until a
        // grant is stored or the stored answer says no policy applies.
        return usePrivacyPolicy && !consentPrivacyPolicy
    }
}
