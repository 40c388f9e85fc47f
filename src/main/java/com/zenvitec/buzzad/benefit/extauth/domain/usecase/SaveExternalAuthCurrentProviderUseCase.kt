/*
 * Records which external auth provider is current by passing it to the provider repository.
 * LoadExternalAuthCurrentProviderUseCase then returns it, and
 * ResetExternalAuthCurrentProviderUseCase clears it.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository

import javax.inject.Inject

class SaveExternalAuthCurrentProviderUseCase @Inject constructor(
    private val repository: ExternalAuthProviderRepository
) {
    fun execute(provider: ExternalAuthProvider) {
        repository.saveCurrentAuthProvider(provider)
    }
}
