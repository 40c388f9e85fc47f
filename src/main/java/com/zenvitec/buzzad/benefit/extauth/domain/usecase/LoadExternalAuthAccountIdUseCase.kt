/*
 * Returns the stored external auth account ID from the repository, or null when the repository
 * returns none.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository

import javax.inject.Inject

class LoadExternalAuthAccountIdUseCase @Inject constructor(
    private val repository: ExternalAuthAccountIdRepository
) {
    fun execute(): String? {
        return repository.loadAccountId()
    }
}
