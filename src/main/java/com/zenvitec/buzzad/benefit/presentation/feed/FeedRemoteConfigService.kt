/*
 * Supplies feed settings for the unit given at construction as RxJava Singles, read from the
 * RemoteConfig that BuzzAdBenefitBase holds for that unit. Every getter builds a new chain, and
 * nothing runs until it is subscribed. updateCompletable refreshes the config on the io scheduler.
 * It then reloads the JSON UI map into configMap on the main thread, and only after that is a
 * single key read. Most getters fall back to reading the stored value if this fails; the ones
 * without onErrorResumeNext pass the error on to the subscriber.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedRemoteConfigUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.RemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.Type
import javax.inject.Inject

/**
 * The Disposable returned by subscribe inside updateCompletable is handed to the emitter through
 * setDisposable. Because of it, disposing the outer Completable also disposes an update that is
 * already running.
 */
@SuppressLint("CheckResult")
class FeedRemoteConfigService @Inject constructor(private val context: Context,
                                                  @UnitId private val unitId: String,
                                                  remoteConfigUseCase: FeedRemoteConfigUseCase) {
    /**
     * A getter, so each access looks up the instance registered for unitId at that moment instead
     * of keeping one from construction.
     */
    private val remoteConfig: RemoteConfig
        get() = BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)

    /**
     * Gson deserializes JSON numbers into Any-typed maps as Double and nested objects as maps, so
     * a value such as 3 comes back as 3.0.
     */
    private val gson = Gson()
    /**
     * Filled only through putAll, so a key from an earlier load stays until a later JSON supplies
     * the same key again.
     */
    private val configMap = HashMap<Any, Any>()

    /**
     * Built once when the service is created, and it does not go through updateCompletable the way
     * the getters below do.
     */
    val feedRemoteConfig: Single<FeedRemoteConfig> = remoteConfigUseCase.load()

    /**
     * Runs on the main thread, after remoteConfig.update() succeeds and before the outer
     * Completable completes.
     */
    private fun loadConfigMap() {
        // Falls back to an empty string when the key is absent, so the blank check also covers a
        // missing key.
        val json = remoteConfig.getString("buzzad_feed_ui_config", "")
        // Blank or whitespace-only JSON leaves configMap exactly as it was.
        if (json.isBlank()) {
            return
        }

        // Parsing finishes before putAll runs, so malformed JSON adds no entries at all instead of
        // only some of them.
        try {
            val hashMapType: Type = object : TypeToken<HashMap<Any, Any>>() {}.type
            // Example: {"a":1,"b":"x"} adds "a" to 1.0 and "b" to "x".
            configMap.putAll(gson.fromJson(json, hashMapType) as Map<out Any, Any>)
        } catch (e: Exception) {
            // The error is logged and swallowed, so a bad UI config does not fail the update or
            // the key reads that follow it.
            BuzzLog.e("FeedRemoteConfigService", "Failed to parse remote config data", e)
        }
    }

    // Updates the remote config, then reloads the feed UI config map before completing.
    private val updateCompletable: Completable
        get() = Completable.create { emitter ->
            emitter.setDisposable(remoteConfig.update()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Must come before onComplete, because andThen starts the key read as soon
                        // as completion is signalled.
                        loadConfigMap()
                        // Completion arrives on the main thread, so the andThen Single reads the
                        // key there too.
                        emitter.onComplete()
                    }, { error -> emitter.onError(error) }))
        }

    /**
     * The andThen read runs only after the update completes. Any error, from the update or from
     * the read, switches to the same read with the same default. As a result this Single always
     * succeeds, even when the update fails.
     */
    val buzzBenefitHeaderEnabled: Single<Boolean>
        get() = updateCompletable
                .andThen(Single.create { emitter ->
                    emitter.onSuccess(remoteConfig.getBoolean("buzzbenefit_header_enabled", false))
                })
                .onErrorResumeNext {
                    // This fallback reads whatever value the RemoteConfig already stores, which is
                    // false if the key was never fetched.
                    Single.create { emitter ->
                        emitter.onSuccess(remoteConfig.getBoolean("buzzbenefit_header_enabled", false))
                    }
                }

    /**
     * Same update, read and fallback pattern as buzzBenefitHeaderEnabled, with its own key.
     */
    val buzzBenefitPopActivationModalEnabled: Single<Boolean>
        get() = updateCompletable
                .andThen(Single.create { emitter ->
                    emitter.onSuccess(remoteConfig.getBoolean("buzzbenefit_pop_activation_modal_enabled", false))
                })
                .onErrorResumeNext {
                    Single.create { emitter ->
                        emitter.onSuccess(remoteConfig.getBoolean("buzzbenefit_pop_activation_modal_enabled", false))
                    }
                }

    /**
     * Same pattern again, with its own key and a default of false.
     */
    val buzzBenefitUserProfileBannerEnabled: Single<Boolean>
        get() = updateCompletable
                .andThen(Single.create { emitter ->
                    emitter.onSuccess(remoteConfig.getBoolean("buzzbenefit_user_profile_banner_enabled", false))
                })
                .onErrorResumeNext {
                    Single.create { emitter ->
                        emitter.onSuccess(remoteConfig.getBoolean("buzzbenefit_user_profile_banner_enabled", false))
                    }
                }

    /**
     * String getters default to an empty string when the key is missing in both paths, so callers
     * have to handle "".
     */
    val dailyRewardDetailBannerPlacementId: Single<String>
        get() = updateCompletable
                .andThen(Single.create { emitter ->
                    emitter.onSuccess(remoteConfig.getString("daily_reward_detail_banner_placement_id", ""))
                })
                .onErrorResumeNext {
                    // The fallback keeps the string Singles from failing when the update errors.
                    Single.create { emitter ->
                        emitter.onSuccess(remoteConfig.getString("daily_reward_detail_banner_placement_id", ""))
                    }
                }

    /**
     * Same string pattern, with its own placement key.
     */
    val dailyRewardInterstitialBannerPlacementId: Single<String>
        get() = updateCompletable
                .andThen(Single.create { emitter ->
                    emitter.onSuccess(remoteConfig.getString("daily_reward_interstitial_banner_placement_id", ""))
                })
                .onErrorResumeNext {
                    // The fallback repeats the key and default, so a change here must be matched
                    // in the andThen branch above.
                    Single.create { emitter ->
                        emitter.onSuccess(remoteConfig.getString("daily_reward_interstitial_banner_placement_id", ""))
                    }
                }

    /**
     * Same string pattern, with its own key and a default of "".
     */
    val dailyRewardInterstitialUnitId: Single<String>
        get() = updateCompletable
                .andThen(Single.create { emitter ->
                    emitter.onSuccess(remoteConfig.getString("daily_reward_interstitial_unit_id", ""))
                })
                .onErrorResumeNext {
                    // The fallback reads the stored value after any update failure.
                    Single.create { emitter ->
                        emitter.onSuccess(remoteConfig.getString("daily_reward_interstitial_unit_id", ""))
                    }
                }

    /**
     * Feed 하단 배너의 Placement ID을 제공한다.
     */
    val feedBottomBannerPlacementId: Single<String>
        get() = updateCompletable
                .andThen(Single.create { emitter ->
                    emitter.onSuccess(remoteConfig.getString("buzzad_feed_bottom_banner_placement_id", ""))
                })

    /**
     * 피드 동적 배너의 Placement ID 를 반환한다.
     */
    val feedDynamicBannerPlacementId: Single<String>
        get() = updateCompletable
                .andThen(Single.create { emitter ->
                    emitter.onSuccess(remoteConfig.getString("buzzad_feed_dynamic_banner_placement_id", ""))
                })
                .onErrorResumeNext {
                    // Unlike feedBottomBannerPlacementId and popBottomBannerPlacementId above,
                    // this getter recovers from an update error.
                    Single.create { emitter ->
                        emitter.onSuccess(remoteConfig.getString("buzzad_feed_dynamic_banner_placement_id", ""))
                    }
                }

    /**
     * Pop 하단 배너의 Placement ID을 제공한다.
     */
    val popBottomBannerPlacementId: Single<String>
        get() = updateCompletable
                .andThen(Single.create { emitter ->
                    emitter.onSuccess(remoteConfig.getString("buzzad_pop_banner_placement_id", ""))
                })

    /**
     * 룰렛 진입 여부를 제공한다.
     */
    val isFeedRouletteEnabled: Single<Boolean>
        get() = updateCompletable
                .andThen(Single.create { emitter -> emitter.onSuccess(remoteConfig.getBoolean(FEED_ROULETTE_ENABLED, false)) })
                .onErrorResumeNext { Single.create { emitter -> emitter.onSuccess(remoteConfig.getBoolean(FEED_ROULETTE_ENABLED, false)) } }

    /**
     * Feed 하단 배너 제공 여부를 제공한다.
     */
    val isFeedBottomBannerEnabled: Single<Boolean>
        get() = updateCompletable
                .andThen(Single.create { emitter -> emitter.onSuccess(remoteConfig.getBoolean("buzzad_feed_bottom_banner_enabled", false)) })

    /**
     * Pop 하단 배너 제공 여부를 제공한다.
     */
    val isPopBottomBannerEnabled: Single<Boolean>
        get() = updateCompletable
                .andThen(Single.create { emitter -> emitter.onSuccess(remoteConfig.getBoolean("buzzad_pop_bottom_banner_enabled", false)) })

    /**
     * OptIn 팝 활성화 여부를 제공한다.
     */
    val isOptInPopEnabled: Single<Boolean>
        get() = updateCompletable
                .andThen(Single.create { emitter -> emitter.onSuccess(remoteConfig.getBoolean(FEED_OPT_IN_POP_ENABLED, false)) })
                .onErrorResumeNext { Single.create { emitter -> emitter.onSuccess(remoteConfig.getBoolean(FEED_OPT_IN_POP_ENABLED, false)) } }

    /**
     * 데일리 리워드 활성화 여부를 제공한다.
     */
    val isDailyRewardEnabled: Single<Boolean>
        get() = updateCompletable
                .andThen(Single.create { emitter -> emitter.onSuccess(remoteConfig.getBoolean(FEED_DAILY_REWARD_ENABLED, FEED_DAILY_REWARD_ENABLED_LOCAL_DEFAULT)) })
                .onErrorResumeNext { Single.create { emitter -> emitter.onSuccess(remoteConfig.getBoolean(FEED_DAILY_REWARD_ENABLED, FEED_DAILY_REWARD_ENABLED_LOCAL_DEFAULT)) } }

    /**
     * Has no onErrorResumeNext, so an update failure reaches the subscriber as onError instead of
     * false.
     */
    val isFeedBridgeBannerEnabled: Single<Boolean>
        get() = updateCompletable
                .andThen(Single.create { emitter -> emitter.onSuccess(remoteConfig.getBoolean("buzzad_feed_bridge_banner_enabled", false)) })

    /**
     * Same as isFeedBridgeBannerEnabled: an update error is passed on as an error, not as false.
     */
    val isPopBridgeBannerEnabled: Single<Boolean>
        get() = updateCompletable
                .andThen(Single.create { emitter -> emitter.onSuccess(remoteConfig.getBoolean("buzzad_pop_bridge_banner_enabled", false)) })

    /**
     * Keys and defaults that are shared by both the update path and the fallback path of their
     * getters.
     */
    companion object {
        const val FEED_DAILY_REWARD_ENABLED = """buzzad_feed_daily_reward_enabled"""
        // Used as the default in both branches of isDailyRewardEnabled, so the flag reads false
        // unless the remote config sets it.
        const val FEED_DAILY_REWARD_ENABLED_LOCAL_DEFAULT = false
        const val FEED_OPT_IN_POP_ENABLED = """buzzad_feed_opt_in_pop_enabled"""
        const val FEED_ROULETTE_ENABLED = """buzzad_feed_roulette_enabled"""
    }
}
