/*
 * Exposes the repository's external auth account Single directly. Nothing is cached here, so each
 * execute call asks the repository for a new Single.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository

import javax.inject.Inject

class GetExternalAuthAccountUseCase @Inject constructor(
    private val repository: ExternalAuthAccountRepository
) {
    fun execute(): Single<ExternalAuthAccount> {
        return repository.getAccount()
    }
}
