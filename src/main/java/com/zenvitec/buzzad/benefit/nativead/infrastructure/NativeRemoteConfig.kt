/*
 * Reads the native overlay settings from the remote config of one unit id, refreshing that config
 * before each read. Every public method chains updateRemoteConfig with a deferred read, so the
 * value is taken after the update finishes or fails. A failed update is logged and swallowed,
 * leaving the read to return the stored value or its default. The defaults are true for both flags
 * and 60 seconds for the interval.
 */
package com.zenvitec.buzzad.benefit.nativead.infrastructure

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.nativead.domain.RemoteConfigRepository
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.RemoteConfig

internal class NativeRemoteConfig(@UnitId private val unitId: String) : RemoteConfigRepository {

    private fun emitAutoRefreshEnabled(
        emitter: SingleEmitter<Boolean>
    ) {
        emitter.onSuccess(
            remoteConfig.getBoolean(
                "buzzad_native_auto_refresh_enabled",
                true
            )
        )
    }

    /**
     * Looked up on every access rather than cached, so each call uses the instance
     * BuzzAdBenefitBase holds for unitId at that moment.
     */
    private val remoteConfig: RemoteConfig
        get() = BuzzAdBenefitBase.getInstance().getRemoteConfig(unitId)

    // Update failures are logged and treated as completed
    private fun updateRemoteConfig() = remoteConfig.update().onErrorResumeNext {
        BuzzLog.e(TAG, "Remote config update error: $it")
        Completable.complete()
    }

    override fun isNativeOverlayEnabled(): Single<Boolean> {
        // Single.fromCallable defers the read until subscription, so it runs after the update completes.
        return updateRemoteConfig().andThen(
            Single.fromCallable {
                remoteConfig.getBoolean(
                    "buzzad_native_overlay_enabled",
                    true,
                )
            }
        )
    }

    override fun nativeOverlayDisplayIntervalSec(): Single<Int> {
        return updateRemoteConfig().andThen(
            Single.fromCallable {
                // The stored Long is narrowed with toInt, so values outside the Int range wrap
                // around.
                remoteConfig.getLong(
                    "buzzad_native_overlay_display_interval_sec",
                    60,
                ).toInt()
            }
        )
    }

    override fun isAutoRefreshEnabled(): Single<Boolean> {
        // Single.create also defers the read until subscription, like fromCallable in the methods
        // above.
        return updateRemoteConfig().andThen(
            Single.create { emitter ->
                emitAutoRefreshEnabled(emitter)
            }
        )
    }

    companion object {
        private const val TAG = "NativeRemoteConfig"
    }
}
