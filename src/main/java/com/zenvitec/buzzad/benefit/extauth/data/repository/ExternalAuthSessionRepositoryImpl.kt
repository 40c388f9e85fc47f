/*
 * Serves the provider session by passing cacheSession and loadSession straight to the injected
 * datasource. There is no reset, so a cached session stays until another cacheSession replaces it.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository
import javax.inject.Inject

internal class ExternalAuthSessionRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthSessionDatasource,
) : ExternalAuthSessionRepository {
    override fun cacheSession(session: String) = datasource.cacheSession(session)

    override fun loadSession(): String? = datasource.loadSession()
}
