/*
 * Exposes the repository's privacy-policy UI state and lets internal code ask the repository to
 * initialise it.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.usecase

import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository

import javax.inject.Inject

class PrivacyPolicyUiUseCase @Inject internal constructor(private val privacyPolicyRepository: PrivacyPolicyRepository) {
    /**
     * A getter, so every read goes back to the repository rather than a stored copy.
     */
    val privacyPolicyUiState: PrivacyPolicyUiState
        get() = privacyPolicyRepository.privacyPolicyState

    internal fun initPrivacyPolicyRemoteConfigStatus() {
        privacyPolicyRepository.initPrivacyPolicyUiState()
    }
}
