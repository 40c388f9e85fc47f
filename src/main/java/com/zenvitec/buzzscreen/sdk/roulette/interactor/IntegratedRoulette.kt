/*
 * Implements Roulette by handing each call straight to the BuzzRoulette module, and is used when
 * that module is bundled with the app. It keeps no state of its own, so initialization,
 * availability, ticket counts, profile and launch results all come from BuzzRoulette.
 * Initialization is guarded so that a second call is logged and ignored. Profiles, notification
 * settings and start listeners are converted into the types that BuzzRoulette expects.
 */
package com.zenvitec.buzzscreen.sdk.roulette.interactor

import android.app.Activity
import android.app.Application
import android.content.Context

import io.reactivex.Single

import com.zenvitec.buzzroulette.BuzzRoulette
import com.zenvitec.buzzroulette.BuzzRouletteNotificationServiceConfig
import com.zenvitec.buzzscreen.sdk.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzscreen.sdk.roulette.RouletteBIEventListener
import com.zenvitec.buzzscreen.sdk.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteStartListener
import com.zenvitec.lib.BuzzLog

internal class IntegratedRoulette : Roulette {
    companion object {}

    /**
     * This overload calls the two-argument initialize, so rouletteBIEventListener is not passed on
     * to BuzzRoulette.
     */
    override fun initialize(
        application: Application,
        appId: String,
        rouletteBIEventListener: RouletteBIEventListener
    ) {
        initialize(application, appId)
    }

    override fun initialize(application: Application, appId: String) {
        // A repeated call only logs the already-initialized message and returns, so
        // BuzzRoulette.initialize runs at most once while isInitialized reports true.
        if (BuzzRoulette.isInitialized()) {
            BuzzLog.d("IntegratedRoulette", Roulette.ERROR_MESSAGE_ALREADY_INITIALIZED)
            return
        }
        BuzzRoulette.initialize(application, appId)
    }

    override fun isIntegrated(): Boolean = true

    override fun setZenvitecEnabled(enable: Boolean) {
        BuzzRoulette.setZenvitecEnabled(enable)
    }

    override fun isAvailable(): Boolean {
        return BuzzRoulette.isAvailable()
    }

    override fun getNotificationCount(): Single<Int> {
        // The notification count is the number of available tickets, delivered as a Single from
        // BuzzRoulette.
        return BuzzRoulette.getAvailableTicketCount()
    }

    override fun isProfileSet(): Boolean {
        return BuzzRoulette.isProfileSet()
    }

    override fun setProfile(externalProfile: ExternalProfile, adid: String) {
        // The profile's extra value is passed on as its toString() form, not as the object itself.
        BuzzRoulette.setProfile(
            externalId = externalProfile.externalId,
            adId = adid,
            extra = externalProfile.extra.toString(),
        )
    }

    override fun setNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {
        // Each field is copied into a fresh BuzzRouletteNotificationServiceConfig, including
        // fields that are null because they were never set on the Builder.
        BuzzRoulette.setNotificationServiceConfig(
            BuzzRouletteNotificationServiceConfig().apply {
                setChannelName(rouletteNotificationServiceConfig.channelName)
                setLargeIconResourceId(rouletteNotificationServiceConfig.largeIconResourceId)
                setSmallIconResourceId(rouletteNotificationServiceConfig.smallIconResourceId)
                setText(rouletteNotificationServiceConfig.text)
                setTitle(rouletteNotificationServiceConfig.title)
            }
        )
    }

    override fun launch(context: Context): Single<Boolean> {
        return BuzzRoulette.launch(context)
    }

    override fun start(activity: Activity, listener: RouletteStartListener?) {
        // The listener, which may be null, is wrapped in IntegratedRouletteStart before being
        // handed to BuzzRoulette.start.
        BuzzRoulette.start(activity, IntegratedRouletteStart(listener))
    }
}
