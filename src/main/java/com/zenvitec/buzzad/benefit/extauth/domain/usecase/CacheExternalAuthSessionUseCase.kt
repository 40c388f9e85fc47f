/*
 * Hands a session string straight to the session repository for caching, with no check or change
 * to the value.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository

import javax.inject.Inject

class CacheExternalAuthSessionUseCase @Inject constructor(
    private val repository: ExternalAuthSessionRepository
) {
    fun execute(session: String) {
        repository.cacheSession(session)
    }
}
