package com.zenvitec.buzzscreen.sdk.auth

import bf.Single
import com.zenvitec.lib.auth.Account
import com.zenvitec.lib.auth.AuthUseCase
import javax.inject.Inject

class AuthManager @Inject constructor(
    private val authUseCase: AuthUseCase,
) {
    /**
     * Any Exception thrown while reading the session token yields null, so callers cannot tell an
     * error from an absent token.
     */
    fun getAuthTokenOrNull(): String? {
        return try {
            authUseCase.sessionToken().w(null).d()
        } catch (e: Exception) {
            null
        }
    }

    fun requestSession(appId: String, userId: String): Single<String> =
        authUseCase.logIn(Account(appId, userId))
            .t(df.a_2.a())
            .B(ag.a_2.b())
            .u { throwable ->
                Single.k(Exception("AuthManger requestSession onErrorResumeNext > ${throwable.message}"))
            }
}
