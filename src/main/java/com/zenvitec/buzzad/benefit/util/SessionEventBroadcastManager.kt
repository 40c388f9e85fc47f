/*
 * Lets BroadcastReceivers hear session events carried on RxBus by subscribing each receiver and
 * calling its onReceive with an empty Intent on the main thread. Subscriptions live in one map
 * keyed by receiver, shared by both event kinds, so a receiver holds at most one subscription at a
 * time. Registering a receiver again while it is present only logs. Either unregister method
 * removes and disposes whichever subscription the receiver holds, and does nothing for an unknown
 * receiver.
 */
package com.zenvitec.buzzad.benefit.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.event.SessionChangedEvent
import com.zenvitec.buzzad.benefit.event.SessionReadyEvent
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import io.reactivex.disposables.Disposable

object SessionEventBroadcastManager {
    private val receiverSubscriptions = HashMap<BroadcastReceiver, Disposable>()

    @JvmStatic
    fun registerSessionChangedBroadcastReceiver(context: Context, broadcastReceiver: BroadcastReceiver) {
        if (!receiverSubscriptions.containsKey(broadcastReceiver)) {
            val subscription = RxBus.register(SessionChangedEvent::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Errors are only logged. An error ends the stream, yet the receiver stays
                        // in the map until it is unregistered, so registering it again is still
                        // refused.
                        broadcastReceiver.onReceive(context, Intent())
                    }, {
                        BuzzLog.d("SessionReadyBroadcastManager", it.toString())
                    })
            receiverSubscriptions[broadcastReceiver] = subscription
        } else {
            BuzzLog.d("SessionReadyBroadcastManager", "the broadcastReceiver is already registered")
        }
    }

    @JvmStatic
    fun registerSessionReadyBroadcastReceiver(context: Context, broadcastReceiver: BroadcastReceiver, userProfile: UserProfile?) {
        // If the profile already has a session key, the receiver is called at once on the calling
        // thread and nothing is stored, so a later unregister finds nothing to dispose. A null
        // profile or key falls through to subscribing.
        if (userProfile?.sessionKey != null) {
            broadcastReceiver.onReceive(context, Intent())
        } else if (!receiverSubscriptions.containsKey(broadcastReceiver)) {
            val subscription = RxBus.register(SessionReadyEvent::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        broadcastReceiver.onReceive(context, Intent())
                    }, {
                        BuzzLog.d("SessionReadyBroadcastManager", it.toString())
                    })
            receiverSubscriptions[broadcastReceiver] = subscription
        } else {
            BuzzLog.d("SessionReadyBroadcastManager", "the broadcastReceiver is already registered")
        }
    }

    @JvmStatic
    fun unregisterSessionChangedBroadcastReceiver(broadcastReceiver: BroadcastReceiver) {
        receiverSubscriptions.remove(broadcastReceiver)?.dispose()
    }

    @JvmStatic
    fun unregisterSessionReadyBroadcastReceiver(broadcastReceiver: BroadcastReceiver) {
        receiverSubscriptions.remove(broadcastReceiver)?.dispose()
    }
}
