/*
 * Declares the source that resolves an account's authorization state for one auth provider key,
 * delivered as a single value.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState

internal interface ExternalAuthAccountAuthorizationStateRepository {
    fun getAccountAuthorizationState(
        authProviderKey: String,
    ): Single<AccountAuthorizationState>
}
