/*
 * Clears the stored account ID through the repository that the save and load account ID use cases
 * also use.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository

import javax.inject.Inject

class ResetExternalAuthAccountIdUseCase @Inject constructor(
    private val repository: ExternalAuthAccountIdRepository
) {
    fun execute() {
        repository.resetAccountId()
    }
}
