/*
 * Sends one BI event per screen step (show, grant and revoke), each with the same privacy_policy
 * argument and no extra data.
 */
package com.zenvitec.buzzad.benefit.privacy.bi

import com.zenvitec.buzzad.benefit.BenefitBI

/**
 * Sends the consent screen's events to BI.
 */
class PrivacyPolicyEventTracker {
    fun trackShow() = BenefitBI.trackEvent("", "privacy_policy", "show", null)

    fun trackGrant() = BenefitBI.trackEvent("", "privacy_policy", "grant", null)

    fun trackRevoke() = BenefitBI.trackEvent("", "privacy_policy", "revoke", null)
}
