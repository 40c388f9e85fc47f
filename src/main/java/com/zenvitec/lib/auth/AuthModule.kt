/*
 * Wires one app's AuthUseCase from the Retrofit service and a private preferences file for that
 * app.
 */
package com.zenvitec.lib.auth

import android.content.Context
import retrofit2.Retrofit

/**
 * Builds the auth use case of one app over a Retrofit whose base url is the auth server. Each
 * app id keeps its token in its own preferences.
 */
class AuthModule(
    private val context: Context,
    private val retrofit: Retrofit,
    private val appId: String,
) {
    /**
     * App id 42 gives the file zenvitec_auth_42, so each app keeps its own token.
     */
    fun providesAuthUseCase(): AuthUseCase = AuthUseCase(
        retrofit.create(AuthServiceApi::class.java),
        context.applicationContext.getSharedPreferences("zenvitec_auth_$appId", Context.MODE_PRIVATE),
    )
}
