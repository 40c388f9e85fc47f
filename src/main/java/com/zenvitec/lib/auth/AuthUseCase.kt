/*
 * Signs a user in through AuthServiceApi and keeps the token in preferences under one key. logIn
 * writes the key, sessionToken reads it and logOut removes it, so these three must agree on it.
 */
package com.zenvitec.lib.auth

import android.content.SharedPreferences
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Signs an app's user in with the auth server and keeps the session token, so later requests can
 * carry it until the next sign-in replaces it.
 */
class AuthUseCase internal constructor(
    private val authServiceApi: AuthServiceApi,
    private val preferences: SharedPreferences,
) {
    /** Gets a new session token for the account and keeps it. An answer without a token is an error. */
    fun logIn(account: Account): Single<String> =
        authServiceApi.createSession(account.appId, account.userId)
            .map { response ->
                response.sessionToken?.takeIf { it.isNotEmpty() }
                    ?: throw IllegalStateException("No session token for ${account.userId}")
            }
            .doOnSuccess { token -> preferences.edit().putString(KEY_SESSION_TOKEN, token).apply() }

    /** The kept session token; empty before the first sign-in or after logOut. */
    fun sessionToken(): Maybe<String> =
        Maybe.fromCallable { preferences.getString(KEY_SESSION_TOKEN, null) }

    /**
     * Removes only the token. From then on sessionToken completes empty until a logIn succeeds
     * again.
     */
    fun logOut() {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a read made straight afterwards already finds no token.
        preferences.edit().remove(KEY_SESSION_TOKEN).apply()
    }

    companion object {
        /**
         * Writing, reading and removing all use this key; renaming it would leave any token
         * already stored unreachable.
         */
        internal const val KEY_SESSION_TOKEN = "session_token"
    }
}
