/*
 * Clears the saved current auth provider through the repository that the save and load provider
 * use cases share.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository

import javax.inject.Inject

class ResetExternalAuthCurrentProviderUseCase @Inject constructor(
    private val repository: ExternalAuthProviderRepository
) {
    fun execute() {
        repository.resetCurrentAuthProvider()
    }
}
