/*
 * The public entry point for loading Covi video ads. Each instance builds its own graph through
 * DaggerBuzzCoviComponent and gets four use cases, while the repositories behind them are
 * process-wide objects shared by every instance. loadAd turns the public config and profile into
 * LoadVideoAdParams, runs the load with a timeout, and turns the result or error into public types
 * for the listener.
 */
package com.zenvitec.lib.covi

import android.content.Context

import com.zenvitec.lib.covi.internal.di.DaggerBuzzCoviComponent
import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAdInvalidParameterException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdNoFillException
import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoAdUseCase
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoViewUseCase
import com.zenvitec.lib.covi.internal.domain.use_case.UpdatePersistentVideoStatusUseCase

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import javax.inject.Inject

import kr.co.covi.coviad.view.CoviAdPlayerView

/**
 * Entry point of the Covi video-ad library. Each instance injects itself on creation.
 */
class BuzzCovi {
    /**
     * Set during init, before any other code can read it.
     */
    @Inject internal lateinit var loadVideoAdUseCase: LoadVideoAdUseCase

    @Inject internal lateinit var loadVideoViewUseCase: LoadVideoViewUseCase<Context, CoviAdPlayerView>

    @Inject internal lateinit var applyPersistentVideoStatusUseCase: ApplyPersistentVideoStatusUseCase

    @Inject internal lateinit var updatePersistentVideoStatusUseCase: UpdatePersistentVideoStatusUseCase

    /**
     * Runs as part of construction, so all four lateinit fields are set before loadAd can be
     * called; each instance gets fresh use cases.
     */
    init {
        DaggerBuzzCoviComponent.create().inject(this)
    }

    /**
     * Loads a video ad for the placement in config and keeps it under videoAdKey. The listener hears once, on the
     * main thread: the ad's texts, or an error typed by its cause (TIMEOUT after LOAD_TIMEOUT_SECONDS).
     */
    fun loadAd(
        videoAdKey: String,
        config: BuzzCoviConfig,
        profile: BuzzCoviProfile,
        listener: BuzzCoviAdLoadListener,
    ) {
        // The public and internal enums are matched by constant name, and valueOf throws for a
        // name the internal enum lacks, so the two must keep the same constants.
        val params = LoadVideoAdParams(
            videoAdKey = videoAdKey,
            pcode = config.pcode,
            category = config.category,
            autoPlay = AutoPlay.valueOf(config.autoPlay.name),
            age = profile.age,
            gender = LoadVideoAdParams.Gender.valueOf(profile.gender.name),
            adId = profile.adId,
        )
        // The timeout counts from subscription and disposes the load when it expires. The
        // Disposable is not kept, so nothing here stops a load early, and the listener still gets
        // its one callback.
        loadVideoAdUseCase.execute(params)
            .timeout(LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { videoAd ->
                    listener.onLoaded(
                        BuzzCoviVideoAd(videoAd.title, videoAd.description, videoAd.cta, videoAd.iconUrl, config.autoPlay),
                    )
                },
                { throwable -> listener.onError(BuzzCoviVideoAdError(errorType(throwable), throwable.message)) },
            )
    }

    /**
     * Any exception other than these three, a network failure for example, becomes UNKNOWN.
     */
    private fun errorType(throwable: Throwable): BuzzCoviVideoAdError.ErrorType =
        when (throwable) {
            is VideoAdInvalidParameterException -> BuzzCoviVideoAdError.ErrorType.INVALID_PARAMETER
            is VideoAdNoFillException -> BuzzCoviVideoAdError.ErrorType.NO_FILL
            is TimeoutException -> BuzzCoviVideoAdError.ErrorType.TIMEOUT
            else -> BuzzCoviVideoAdError.ErrorType.UNKNOWN
        }

    /**
     * Both callbacks arrive on the main thread, and exactly one of them fires for each loadAd
     * call.
     */
    interface BuzzCoviAdLoadListener {
        fun onLoaded(videoAd: BuzzCoviVideoAd)

        fun onError(videoAdError: BuzzCoviVideoAdError)
    }

    companion object {
        /**
         * Five seconds for the whole load, from subscription to the first result.
         */
        const val LOAD_TIMEOUT_SECONDS = 5L
    }
}
