/*
 * Declares the roulette operations that the SDK calls. IntegratedRoulette passes them on to
 * BuzzRoulette, and UnintegratedRoulette answers them with no-ops, false or errors. The companion
 * object holds the shared log and error messages, and also a reflective check that finds out
 * whether the BuzzRoulette module is on the classpath at runtime, which makes it possible to
 * choose between the two.
 */
package com.zenvitec.buzzscreen.sdk.roulette.interactor

import android.app.Activity
import android.app.Application
import android.content.Context

import io.reactivex.Single

import com.zenvitec.buzzroulette.BuildConfig
import com.zenvitec.buzzroulette.BuzzRoulette
import com.zenvitec.buzzscreen.sdk.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzscreen.sdk.roulette.RouletteBIEventListener
import com.zenvitec.buzzscreen.sdk.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteStartListener
import com.zenvitec.lib.BuzzLog

internal interface Roulette {
    companion object {
        const val ERROR_MESSAGE_ZENVITEC_NOT_ENABLED =
            "Roulette enabled from Zenvitec is FALSE"
        const val ERROR_MESSAGE_ZENROVEL_NOT_ENABLED =
            "Roulette enabled from Zenrovel is FALSE"
        const val ERROR_MESSAGE_NOT_AVAILABLE =
            "BuzzRoulette is NOT available."
        const val ERROR_MESSAGE_NOT_INTEGRATED = "BuzzRoulette is NOT integrated."
        const val ERROR_MESSAGE_ALREADY_INITIALIZED = "BuzzRoulette is already initialized."

        // The BuzzRoulette classes can only be loaded when its module is bundled with the app.
        fun isIntegrated(): Boolean {
            // Catching Throwable rather than Exception matters here, because a class that is
            // absent at runtime can fail as an Error such as NoClassDefFoundError while
            // ::class.java is evaluated, not only as a ClassNotFoundException from Class.forName.
            return try {
                Class.forName(BuildConfig::class.java.name)
                Class.forName(BuzzRoulette::class.java.name)
                true
            } catch (e: Throwable) {
                BuzzLog.d("Roulette", ERROR_MESSAGE_NOT_INTEGRATED)
                false
            }
        }
    }

    fun initialize(application: Application, appId: String)
    fun initialize(
        application: Application,
        appId: String,
        rouletteBIEventListener: RouletteBIEventListener
    )

    /**
     * The listener defaults to null, so callers may start without one.
     */
    fun start(activity: Activity, listener: RouletteStartListener? = null)

    fun setZenvitecEnabled(enable: Boolean)
    /**
     * Unlike the companion check, this reports which implementation is in use: true in
     * IntegratedRoulette, false in UnintegratedRoulette.
     */
    fun isIntegrated(): Boolean
    fun isAvailable(): Boolean
    fun getNotificationCount(): Single<Int>
    fun isProfileSet(): Boolean
    fun setProfile(externalProfile: ExternalProfile, adid: String)
    fun setNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig)
    fun launch(context: Context): Single<Boolean>
}
