/*
 * Wraps an injected Roulette for initialization, notification counts, starting, and a launch flow
 * that chains session, external profile, a config flag and the launch. launchRoulette runs the
 * flow first reusing the cached token and any set profile, and on any error once more with a new
 * session and refetched profile; a failed step stops the chain.
 */
package com.zenvitec.buzzscreen.sdk.roulette

import android.app.Activity
import android.app.Application
import android.content.Context

import io.reactivex.Completable
import io.reactivex.Single

import com.zenvitec.buzzscreen.sdk.auth.AuthManager
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore
import com.zenvitec.buzzscreen.sdk.externalprofile.domain.ExternalProfileUseCase
import com.zenvitec.buzzscreen.sdk.roulette.interactor.Roulette
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteStartListener

import javax.inject.Inject

internal class RouletteManager @Inject constructor(
    private val buzzRoulette: Roulette,
    private val authManager: AuthManager,
    private val externalProfileUseCase: ExternalProfileUseCase,
    private val configPreferenceStore: ConfigPreferenceStore
) {

    /**
     * Pushes the stored flag into the roulette whether it is true or false, then turns false into
     * an error so the chain stops before launch.
     */
    private fun ensureZenvitecRouletteEnabled(): Completable {
        val zenvitecRouletteEnabled = configPreferenceStore.isZenvitecRouletteEnabled()

        buzzRoulette.setZenvitecEnabled(zenvitecRouletteEnabled)

        return if (zenvitecRouletteEnabled) {
            Completable.complete()
        } else {
            Completable.error(Exception("Roulette enabled from Zenvitec is FALSE"))
        }
    }

    private fun launchRouletteWithSession(
        context: Context,
        appId: String,
        unitId: String,
        userId: String,
        adId: String,
        forceFetch: Boolean
    ): Completable {
        // Steps run in order: session, profile, Zenvitec flag, launch. The deferred steps read the
        // flag and call launch only after earlier steps succeed.
        return getSession(appId, userId, forceFetch)
            .flatMapCompletable { authToken ->
                setExternalProfileIfNeeded(authToken, unitId, adId, forceFetch)
            }
            .andThen(Completable.defer {
                ensureZenvitecRouletteEnabled()
            })
            .andThen(Single.defer {
                buzzRoulette.launch(context)
            })
            .flatMapCompletable { success ->
                if (success) {
                    Completable.complete()
                } else {
                    Completable.error(Exception("Roulette enabled from Zenrovel is FALSE"))
                }
            }
    }

    private fun setExternalProfileIfNeeded(
        authToken: String,
        unitId: String,
        adId: String,
        forceFetch: Boolean
    ): Completable {
        // The profile step is skipped only on a non-forced attempt with a profile already set; a
        // forced attempt always refetches it.
        return if (!forceFetch && buzzRoulette.isProfileSet()) {
            Completable.complete()
        } else {
            externalProfileUseCase.execute(authToken, unitId)
                .onErrorResumeNext { throwable ->
                    Single.error(Exception("RouletteManager setExternalProfile onErrorResumeNext > ${throwable.message}"))
                }
                .flatMapCompletable { externalProfile ->
                    buzzRoulette.setProfile(externalProfile, adId)
                    Completable.complete()
                }
        }
    }

    /**
     * Forced: always a new session. Otherwise a non-null cached token is used, else a session is
     * requested, so with no cached token both attempts request one.
     */
    private fun getSession(appId: String, userId: String, forceFetch: Boolean): Single<String> {
        return if (forceFetch) {
            authManager.requestSession(appId, userId)
        } else {
            authManager.getAuthTokenOrNull()?.let { Single.just(it) }
                ?: authManager.requestSession(appId, userId)
        }
    }

    /**
     * Availability is checked when this method is called, not when the Single is subscribed.
     */
    fun getNotificationCount(): Single<Int> {
        return if (buzzRoulette.isAvailable()) {
            buzzRoulette.getNotificationCount()
        } else {
            Single.error(Exception("BuzzRoulette is NOT available."))
        }
    }

    fun initRoulette(application: Application, appId: String) {
        buzzRoulette.initialize(application, appId)
    }

    fun launchRoulette(
        context: Context,
        appId: String,
        unitId: String,
        userId: String,
        adId: String,
    ): Completable {
        // This check runs synchronously and its error is returned directly, so it is never
        // retried.
        if (!buzzRoulette.isIntegrated()) {
            return Completable.error(Exception("BuzzRoulette is NOT integrated."))
        }

        // The retry happens once; an error from the forced attempt reaches the subscriber
        // unchanged.
        return launchRouletteWithSession(context, appId, unitId, userId, adId, false)
            .onErrorResumeNext {
                // Retry with new session if first attempt fails
                launchRouletteWithSession(context, appId, unitId, userId, adId, true)
            }
    }

    fun setRouletteNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {
        buzzRoulette.setNotificationServiceConfig(rouletteNotificationServiceConfig)
    }

    fun startRoulette(activity: Activity, listener: RouletteStartListener?) {
        buzzRoulette.start(activity, listener)
    }
}
