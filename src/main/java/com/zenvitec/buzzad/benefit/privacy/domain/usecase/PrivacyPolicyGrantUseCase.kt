/*
 * Joins the repository that stores the privacy-policy acceptance flag with the event manager that
 * notifies listeners, so callers read, change and observe acceptance through one object. Listener
 * registration and removal pass straight to the event manager.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.usecase

import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventListener
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventManager
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository

import javax.inject.Inject

class PrivacyPolicyGrantUseCase @Inject constructor(
    private val privacyPolicyRepository: PrivacyPolicyRepository,
    private val privacyPolicyEventManager: PrivacyPolicyEventManager
) {
    fun isAccepted(): Boolean {
        return privacyPolicyRepository.isAccepted()
    }

    fun registerPrivacyPolicyUpdateListener(listener: PrivacyPolicyEventListener) {
        privacyPolicyEventManager.registerPrivacyPolicyUpdatedEventListener(listener);
    }

    fun unregisterPrivacyPolicyUpdateListener(listener: PrivacyPolicyEventListener) {
        privacyPolicyEventManager.unregisterPrivacyPolicyUpdatedEventListener(listener);
    }

    fun updateAcceptedStatus(accepted: Boolean) {
        privacyPolicyRepository.updateAcceptedStatus(accepted)
        // The event is sent only after the repository's updateAcceptedStatus has returned, so
        // listeners are told after the write call.
        privacyPolicyEventManager.sendPrivacyPolicyUpdatedEvent(accepted)
    }

}
