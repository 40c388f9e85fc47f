package com.zenvitec.buzzscreen.sdk.roulette.interactor

import android.app.Activity
import android.app.Application
import android.content.Context

import io.reactivex.Single

import com.zenvitec.buzzscreen.sdk.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzscreen.sdk.roulette.RouletteBIEventListener
import com.zenvitec.buzzscreen.sdk.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteStartListener

internal class UnintegratedRoulette : Roulette {
    override fun initialize(application: Application, appId: String) {
    }

    override fun initialize(
        application: Application,
        appId: String,
        rouletteBIEventListener: RouletteBIEventListener
    ) {
    }

    override fun isIntegrated(): Boolean = false

    override fun setZenvitecEnabled(enable: Boolean) {
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun getNotificationCount(): Single<Int> {
        // fromCallable defers the throw until subscription, so getNotificationCount itself returns
        // normally and each subscriber receives onError with ERROR_MESSAGE_NOT_INTEGRATED instead
        // of a count.
        return Single.fromCallable {
            throwNotIntegrated()
        }
    }

    override fun isProfileSet(): Boolean {
        return false
    }

    override fun setProfile(externalProfile: ExternalProfile, adid: String) {
    }

    override fun setNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {
    }

    override fun launch(context: Context): Single<Boolean> {
        // Launch emits false instead of an error, so callers observe a failed launch without any
        // error handling.
        return Single.just(false)
    }

    override fun start(activity: Activity, listener: RouletteStartListener?) {
    }

    /**
     * The Nothing return type lets this be the body of the Single<Int> callable, because it never
     * produces a value.
     */
    private fun throwNotIntegrated(): Nothing {
        throw Throwable(Roulette.ERROR_MESSAGE_NOT_INTEGRATED)
    }
}
