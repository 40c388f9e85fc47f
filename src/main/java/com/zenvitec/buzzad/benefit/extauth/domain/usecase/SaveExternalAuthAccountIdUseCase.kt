/*
 * Stores the given account ID through the repository, with no check on the value.
 * LoadExternalAuthAccountIdUseCase later reads it back.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository

import javax.inject.Inject

class SaveExternalAuthAccountIdUseCase @Inject constructor(
    private val repository: ExternalAuthAccountIdRepository
) {
    fun execute(accountId: String) {
        repository.saveAccountId(accountId)
    }
}
