/*
 * A process-wide holder of per-unit pop settings, read from the SDK's RemoteConfig, plus fetched
 * BenefitSettings. init stores the unit id and calls update. update starts a remote config refresh
 * and a settings fetch whenever the remote config reports an update is required or no settings are
 * cached yet. A successful fetch caches the BenefitSettings. Before init, the getters return
 * fallbacks: the passed default, false, 0 or "". getBenefitSettings then returns a new default
 * BenefitSettings.
 */
package com.zenvitec.buzzad.benefit.pop.util

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.RemoteConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.round

internal class PopRemoteConfig private constructor() {
    companion object {
        @Volatile private var instance: PopRemoteConfig? = null

        @JvmStatic
        fun getInstance(): PopRemoteConfig {
            // Locking on the companion lets concurrent first calls create only one instance.
            // setInstance replaces it without the lock, and later getInstance calls return the
            // replacement.
            synchronized(this) {
                return instance ?: PopRemoteConfig().also { instance = it }
            }
        }

        @JvmStatic
        fun setInstance(popRemoteConfig: PopRemoteConfig) {
            instance = popRemoteConfig
        }
        const val DEFAULT_PROMOTION_POP_FIRST_SHOW_THRESHOLD = 3L
        const val DEFAULT_PROMOTION_POP_SHOW_INTERVAL = 5L
    }

    private val tag = "PopRemoteConfig"
    /**
     * unitId is lateinit, so every getter checks hasUnitId first; reading it before init would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var unitId: String
    private val disposables = CompositeDisposable()
    private var benefitSettings: BenefitSettings? = null

    private fun getUnitRemoteConfig(): RemoteConfig = BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)

    private fun hasUnitId() = ::unitId.isInitialized

    // Remote values are given in minutes and returned in milliseconds
    fun getPreviewInterval(defaultValueInMillis: Long): Long =
        if (!hasUnitId()) {
            defaultValueInMillis
        } else {
            // The default is converted to whole minutes by integer division and multiplied back. A
            // default of 300000 ms stays 300000 when the fallback is used, but 90000 becomes
            // 60000. A remote value of 10 yields 600000 ms.
            getUnitRemoteConfig().getLong(
                "buzzad_pop_preview_interval_min",
                defaultValueInMillis / 60000,
            ) * 60000
        }

    fun getBaseReward(baseReward: Int): Int {
        if (!hasUnitId()) return baseReward

        // kotlin.math.round rounds ties to even. A base reward of 7 with multiplier 1.5 gives
        // 10.5, which becomes 10. The default multiplier of 1.0 keeps the reward unchanged.
        return round(baseReward * getUnitRemoteConfig().getDouble("buzzad_pop_base_reward_multiplier", 1.0)).toInt()
    }

    fun getBenefitSettings() =
        benefitSettings
            ?: BenefitSettings()

    fun getCustomPreviewMessageEnabled(): Boolean =
        if (!hasUnitId()) {
            false
        } else {
            getUnitRemoteConfig().getBoolean("buzzad_pop_custom_preview_message_enabled", false)
        }

    fun getPopFrequencyMaxInterval(): Long {
        if (!hasUnitId()) return 0L

        // The remote value is in minutes and returned in milliseconds: 3 becomes 180000, and an
        // unset value stays 0.
        return getUnitRemoteConfig().getLong("buzzad_pop_frequency_max_interval_min", 0L) * 60000
    }

    fun getPopFrequencyMinAdsCount(): Long {
        if (!hasUnitId()) return 0L
        return getUnitRemoteConfig().getLong("buzzad_pop_frequency_min_ads_count", 0L)
    }

    fun getPopFrequencyMinInterval(): Long {
        if (!hasUnitId()) return 0L
        return getUnitRemoteConfig().getLong("buzzad_pop_frequency_min_interval_min", 0L) * 60000
    }

    fun getPopTutorialUrl(): String {
        if (!hasUnitId()) return ""
        return getUnitRemoteConfig().getString("buzzad_pop_tutorial_url", "")
    }

    fun init(unitId: String) {
        this.unitId = unitId
        update()
    }

    fun update() {
        if (!hasUnitId()) return
        // A failed settings fetch leaves benefitSettings null, so each later update call fetches
        // again. It also refreshes the remote config even when no update is required.
        if (getUnitRemoteConfig().isUpdateRequired() || benefitSettings == null) {
            disposables.add(
                getUnitRemoteConfig().update()
                    .onErrorComplete()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { },
                        { throwable -> BuzzLog.e(tag, throwable) },
                    ),
            )
            disposables.add(
                BuzzAdBenefitBase.getInstance().getBenefitBaseComponent().unitManager().fetchBenefitSettings(unitId)
                    .doOnSuccess { benefitSettings = it }
                    .doOnError { throwable -> BuzzLog.e(tag, "Failure to fetch unit Settings", throwable) }
                    .subscribe(
                        { },
                        { throwable -> BuzzLog.e(tag, throwable) },
                    ),
            )
        }
    }
}
