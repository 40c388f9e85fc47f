/*
 * Stand-in for the vendor's separate roulette module (com.zenvitec.buzzroulette), which no registry serves. It keeps
 * the state the lock screen sets (initialization, the publisher switch, the user's profile) and counts as available
 * once all three are there. Its ticket server is not here: an available user holds the day's free tickets
 * (DAILY_TICKETS), and starting the game spends one (the game screen itself is the module's and is not drawn);
 * without a ticket, or while unavailable, starting fails.
 */
package com.zenvitec.buzzroulette

import android.app.Activity
import android.app.Application
import android.content.Context
import io.reactivex.Single

object BuzzRoulette {
    /** Told how starting the game ended. */
    interface StartListener {
        fun onStarted()
        fun onFailed(throwable: Throwable)
    }

    const val DAILY_TICKETS = 3

    private var initialized = false
    private var appId: String? = null
    private var zenvitecEnabled = false
    private var externalId: String? = null
    private var usedTickets = 0
    private var notificationServiceConfig: BuzzRouletteNotificationServiceConfig? = null

    fun initialize(application: Application, appId: String) {
        this.appId = appId
        initialized = true
    }

    fun isInitialized(): Boolean = initialized

    fun setZenvitecEnabled(enable: Boolean) {
        zenvitecEnabled = enable
    }

    fun isProfileSet(): Boolean = externalId != null

    /** A new user starts with the day's tickets. */
    fun setProfile(externalId: String, adId: String, extra: String) {
        if (externalId != this.externalId) {
            usedTickets = 0
        }
        this.externalId = externalId
    }

    fun setNotificationServiceConfig(config: BuzzRouletteNotificationServiceConfig) {
        notificationServiceConfig = config
    }

    fun isAvailable(): Boolean = initialized && zenvitecEnabled && isProfileSet()

    /** Whether the game can be offered now. */
    fun launch(context: Context): Single<Boolean> = Single.fromCallable { isAvailable() }

    fun getAvailableTicketCount(): Single<Int> =
        Single.fromCallable { if (isAvailable()) DAILY_TICKETS - usedTickets else 0 }

    fun start(activity: Activity, listener: StartListener) {
        when {
            !isAvailable() -> listener.onFailed(IllegalStateException("the roulette is not available"))
            usedTickets >= DAILY_TICKETS -> listener.onFailed(IllegalStateException("no roulette ticket left today"))
            else -> {
                usedTickets++
                listener.onStarted()
            }
        }
    }
}
