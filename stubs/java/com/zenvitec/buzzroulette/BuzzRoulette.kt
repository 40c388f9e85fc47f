/*
 * Stand-in for the vendor's separate roulette module (com.zenvitec.buzzroulette), which no registry serves. It keeps
 * the state the lock screen sets (initialization, the publisher switch, the user's profile) and counts as available
 * once all three are there. Its game and ticket server are not here: there are no tickets, and starting the game
 * tells the listener it failed.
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

    private var initialized = false
    private var appId: String? = null
    private var zenvitecEnabled = false
    private var externalId: String? = null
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

    fun setProfile(externalId: String, adId: String, extra: String) {
        this.externalId = externalId
    }

    fun setNotificationServiceConfig(config: BuzzRouletteNotificationServiceConfig) {
        notificationServiceConfig = config
    }

    fun isAvailable(): Boolean = initialized && zenvitecEnabled && isProfileSet()

    /** Whether the game can be offered now. */
    fun launch(context: Context): Single<Boolean> = Single.fromCallable { isAvailable() }

    fun getAvailableTicketCount(): Single<Int> = Single.just(0)

    fun start(activity: Activity, listener: StartListener) {
        listener.onFailed(IllegalStateException("the roulette game is not part of this build"))
    }
}
