/*
 * Relays activation changes to listeners over the shared RxBus: updateActivationStatus publishes
 * an ActivationEvent, and each register call opens its own subscription that turns the flag into
 * onActivated or onDeactivated. The CompositeDisposable returned by register is the only handle
 * for stopping that subscription.
 */
package com.zenvitec.buzzscreen.sdk.model.eventbus

import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.lib.rxbus.RxEvent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ActivationEventBus @Inject constructor(): EventBus<BuzzScreen.OnActivationListener> {

    companion object {
        const val TAG = "ActivationEventBus"
    }

    /**
     * Calls dispose on the given CompositeDisposable; pass the one that register returned for this listener.
     */
    override fun unregister(disposables: CompositeDisposable) {
        disposables.dispose()
    }

    fun updateActivationStatus(isActive: Boolean) {
        RxBus.publish(ActivationEvent(isActive))
    }

    override fun register(listener: BuzzScreen.OnActivationListener): CompositeDisposable {
        val disposables = CompositeDisposable()

        // An error reaching this subscription is logged and, by RxJava rules, ends it, so the
        // listener then gets no further events unless it registers again.
        disposables.add(RxBus.register(ActivationEvent::class.java)
            .subscribe({ event ->
                if (event.isActive) {
                    listener.onActivated()
                } else {
                    listener.onDeactivated()
                }
            }, { e ->
                BuzzLog.e(TAG, e)
            }))

        return disposables
    }

    internal data class ActivationEvent(val isActive: Boolean) : RxEvent()
}
