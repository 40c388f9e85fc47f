/*
 * Answers the device's advertising id as a Single that never fails: any error while reading it, a
 * missing class included, becomes ZERO_AD_ID. AuthManager joins the result to the profile it sends
 * to the session server.
 */
package com.zenvitec.buzzad.benefit.core.auth

import android.content.Context
import io.reactivex.Single

/**
 * Reads the advertising id through Play services' AdvertisingIdClient, looked up by name since
 * Play services is an optional part of the host app. Without it, or when the user limits ad
 * tracking, the zeroed id is used, as Play services itself reports it.
 */
class LoadAdIdUseCase {
    /**
     * fromCallable defers the blocking lookup until subscription, so it runs on the subscriber's
     * scheduler (io in AuthManager).
     */
    operator fun invoke(context: Context): Single<String> =
        Single.fromCallable { readAdId(context) }
            .onErrorReturn { ZERO_AD_ID }

    private fun readAdId(context: Context): String {
        val clientClass = Class.forName(AD_ID_CLIENT_CLASS)
        // The method is static, so invoke takes a null receiver; a null info also answers
        // ZERO_AD_ID.
        val info = clientClass.getMethod("getAdvertisingIdInfo", Context::class.java).invoke(null, context)
            ?: return ZERO_AD_ID
        // The casts throw on an unexpected result type, and onErrorReturn turns that into
        // ZERO_AD_ID too.
        val limited = info.javaClass.getMethod("isLimitAdTrackingEnabled").invoke(info) as Boolean
        val id = info.javaClass.getMethod("getId").invoke(info) as String?
        return if (limited || id.isNullOrEmpty()) ZERO_AD_ID else id
    }

    companion object {
        const val ZERO_AD_ID = "00000000-0000-0000-0000-000000000000"
        private const val AD_ID_CLIENT_CLASS = "com.google.android.gms.ads.identifier.AdvertisingIdClient"
    }
}
