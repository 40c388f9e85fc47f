/*
 * Answers consent questions by combining two use cases. The UI one tells whether the consent
 * screen is switched on, the grant one tells whether the user accepted, and grant and revoke write
 * through the grant one.
 */
package com.zenvitec.buzzad.benefit.privacy

import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase

/**
 * Whether ads may be allocated under the privacy policy: when the app has the consent screen on,
 * only after the user granted consent; otherwise always.
 */
class PrivacyPolicyManager(
    private val grantUseCase: PrivacyPolicyGrantUseCase,
    private val uiUseCase: PrivacyPolicyUiUseCase,
) {
    fun init() {
        uiUseCase.initPrivacyPolicyRemoteConfigStatus()
    }

    /**
     * Only VISIBLE asks for consent. VISIBLE with no grant gives true, while VISIBLE with a grant,
     * or any other state such as UNKNOWN, gives false, which canAllocateAd turns into allowed.
     */
    fun isConsentRequired(): Boolean =
        uiUseCase.privacyPolicyUiState == PrivacyPolicyUiState.VISIBLE && !grantUseCase.isAccepted()

    fun canAllocateAd(): Boolean = !isConsentRequired()

    fun isAccepted(): Boolean = grantUseCase.isAccepted()

    fun grantConsent() = grantUseCase.updateAcceptedStatus(true)

    fun revokeConsent() = grantUseCase.updateAcceptedStatus(false)

    fun registerPrivacyPolicyEventListener(listener: PrivacyPolicyEventListener) =
        grantUseCase.registerPrivacyPolicyUpdateListener(listener)

    fun unregisterPrivacyPolicyEventListener(listener: PrivacyPolicyEventListener) =
        grantUseCase.unregisterPrivacyPolicyUpdateListener(listener)
}
