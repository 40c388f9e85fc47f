/*
 * Reads single keys from the remote config that BuzzAdBenefitBase returns for a null unit id,
 * looked up again on each access. Each public accessor returns a Single that first runs the
 * config's update Completable and reads its key only after that completes. If the update fails,
 * the Single fails and no value is read.
 */
package com.zenvitec.buzzad.benefit.remoteconfig

import android.annotation.SuppressLint

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.lib.config.RemoteConfig

import kotlin.Pair

import javax.inject.Inject

@SuppressLint("CheckResult")
class BuzzAdBenefitRemoteConfigService @Inject constructor() {
    private val remoteConfig: RemoteConfig
        get() = BuzzAdBenefitBase.instance.getRemoteConfig(null)

    /**
     * A getter, so each read asks the current remote config for a new Completable, and every
     * subscription runs an update.
     */
    private val update: Completable
        get() = remoteConfig.update()

    companion object {
        private const val KEY_BUZZAD_BENEFIT_BANNER_APP_KEY = "buzz_banner_app_key"
        private const val KEY_BUZZAD_BENEFIT_BANNER_APP_SECRET = "buzz_banner_app_secret"
        private const val KEY_BUZZAD_BENEFIT_FEED_ROULETTE_ENABLED = "buzzad_feed_roulette_enabled"
        private const val KEY_BUZZAD_BENEFIT_PRIVACY_UI_ENABLED = "buzzad_app_privacy_ui_enabled"
    }

    /**
     * Missing keys come back as empty strings in the pair, with the app key first and the secret
     * second.
     */
    val bannerAppKeyToSecret: Single<Pair<String, String>>
        get() = update.andThen(
            Single.create { e: SingleEmitter<Pair<String, String>> ->
                e.onSuccess(
                    Pair(
                        remoteConfig.getString(KEY_BUZZAD_BENEFIT_BANNER_APP_KEY, ""),
                        remoteConfig.getString(KEY_BUZZAD_BENEFIT_BANNER_APP_SECRET, "")
                    )
                )
            }
        )

    /**
     * Reads false when the key is absent.
     */
    val isFeedRouletteEnabled: Single<Boolean>
        get() = update.andThen(
            Single.create { e: SingleEmitter<Boolean> ->
                e.onSuccess(
                    remoteConfig.getBoolean(KEY_BUZZAD_BENEFIT_FEED_ROULETTE_ENABLED, false)
                )
            }
        )

    /**
     * An absent key reads as an empty string, which map turns into UNKNOWN rather than INVISIBLE.
     */
    fun privacyUiEnabled(): Single<PrivacyPolicyUiState> {
        return update.andThen(
            Single.create { e: SingleEmitter<PrivacyPolicyUiState> ->
                val state = remoteConfig.getString(KEY_BUZZAD_BENEFIT_PRIVACY_UI_ENABLED, "")
                e.onSuccess(PrivacyPolicyUiState.map(state))
            }
        )
    }
}
