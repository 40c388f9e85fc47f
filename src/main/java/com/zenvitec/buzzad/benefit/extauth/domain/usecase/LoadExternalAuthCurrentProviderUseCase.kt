/*
 * Returns the currently saved external auth provider, or null when the repository has none.
 * ExternalAuthProviderManager injects this use case and passes it to NaverpaySnackBarManager.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository

import javax.inject.Inject

class LoadExternalAuthCurrentProviderUseCase @Inject constructor(
    private val repository: ExternalAuthProviderRepository
) {
    fun execute(): ExternalAuthProvider? {
        return repository.loadCurrentAuthProvider()
    }
}
