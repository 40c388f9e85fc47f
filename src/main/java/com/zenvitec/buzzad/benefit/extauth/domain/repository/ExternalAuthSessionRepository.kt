/*
 * The domain-side contract for caching and reading the provider session string.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

interface ExternalAuthSessionRepository {
    fun cacheSession(session: String)

    fun loadSession(): String?
}
