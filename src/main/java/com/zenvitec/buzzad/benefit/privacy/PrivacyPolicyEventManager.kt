/*
 * Keeps listeners in a copy-on-write list, so an event can be sent while other code registers or
 * unregisters listeners.
 */
package com.zenvitec.buzzad.benefit.privacy

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes consent changes to the registered listeners, in registration order.
 */
class PrivacyPolicyEventManager {
    private val listeners = CopyOnWriteArrayList<PrivacyPolicyEventListener>()

    fun registerPrivacyPolicyUpdatedEventListener(listener: PrivacyPolicyEventListener) {
        // addIfAbsent means a listener registered twice is still called only once per event.
        listeners.addIfAbsent(listener)
    }

    fun unregisterPrivacyPolicyUpdatedEventListener(listener: PrivacyPolicyEventListener) {
        listeners.remove(listener)
    }

    fun sendPrivacyPolicyUpdatedEvent(accepted: Boolean) {
        // Iterates a snapshot, so a listener removed during a send still hears that send.
        listeners.forEach { it.onPrivacyPolicyUpdated(accepted) }
    }
}
