/*
 * Wraps an auth use case to read the current session token synchronously and to log in an app and
 * user pair as an RxJava Single.
 */
package com.zenvitec.buzzscreen.sdk.auth

import io.reactivex.Single
import com.zenvitec.lib.auth.Account
import com.zenvitec.lib.auth.AuthUseCase
import javax.inject.Inject

class AuthManager @Inject constructor(
    private val authUseCase: AuthUseCase,
) {
    /**
     * Blocks the calling thread until the token source finishes; an error or an empty result both
     * come back as null.
     */
    fun getAuthTokenOrNull(): String? {
        return try {
            authUseCase.sessionToken().onErrorComplete().blockingGet()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Login runs on the IO scheduler and delivers on the main thread, and any failure is rewrapped
     * into a plain Exception carrying the original message.
     */
    fun requestSession(appId: String, userId: String): Single<String> =
        authUseCase.logIn(Account(appId, userId))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .onErrorResumeNext { throwable: Throwable ->
                Single.error(Exception("AuthManger requestSession onErrorResumeNext > ${throwable.message}"))
            }
}
