/*
 * Passes an auth provider key through to the authorization state repository and returns its Single
 * unchanged. When the work runs, which thread it uses and how errors surface are all decided by
 * that repository's Single, not here.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountAuthorizationStateRepository

import javax.inject.Inject

internal class GetExternalAuthAccountAuthorizationStateUseCase @Inject constructor(
    private val repository: ExternalAuthAccountAuthorizationStateRepository
) {
    fun execute(authProviderKey: String): Single<AccountAuthorizationState> {
        return repository.getAccountAuthorizationState(
            authProviderKey = authProviderKey,
        )
    }
}
