/*
 * Reads the session string back from the repository that CacheExternalAuthSessionUseCase writes
 * to. It returns null when the repository gives none.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository

import javax.inject.Inject

class LoadExternalAuthSessionUseCase @Inject constructor(
    private val repository: ExternalAuthSessionRepository
) {
    fun execute(): String? {
        return repository.loadSession()
    }
}
