/*
 * Merges two provider datasources behind one repository, so callers never choose a store. In the
 * component that builds it, the first is the process-wide memory holder and the second is the
 * preference-backed store, which makes loads cheap after the first read.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import javax.inject.Inject

/**
 * Reads the first datasource (the quick one) and falls back to the second (the stored one), which
 * then fills the first; saves and resets go to both.
 */
internal class ExternalAuthProviderRepositoryImpl @Inject constructor(
    private val firstDatasource: ExternalAuthProviderDatasource,
    private val secondDatasource: ExternalAuthProviderDatasource,
) : ExternalAuthProviderRepository {
    override fun saveCurrentAuthProvider(provider: ExternalAuthProvider) {
        firstDatasource.saveCurrentAuthProvider(provider)
        secondDatasource.saveCurrentAuthProvider(provider)
    }

    /**
     * If only the second store has a value, it is copied into the first, so the next load is
     * answered by the first alone. If both are empty, the result is null and nothing is written.
     */
    override fun loadCurrentAuthProvider(): ExternalAuthProvider? =
        firstDatasource.loadCurrentAuthProvider()
            ?: secondDatasource.loadCurrentAuthProvider()?.also { firstDatasource.saveCurrentAuthProvider(it) }

    override fun resetCurrentAuthProvider() {
        firstDatasource.resetCurrentAuthProvider()
        secondDatasource.resetCurrentAuthProvider()
    }
}
