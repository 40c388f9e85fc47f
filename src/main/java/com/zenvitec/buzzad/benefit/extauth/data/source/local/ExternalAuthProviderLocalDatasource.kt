/*
 * Stores the current provider in DataStore as its key string rather than as the enum, and maps it
 * back through ExternalAuthProvider.fromKey on load.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import javax.inject.Inject

class ExternalAuthProviderLocalDatasource @Inject constructor(
    private val dataStore: DataStore,
) : ExternalAuthProviderDatasource {
    override fun saveCurrentAuthProvider(provider: ExternalAuthProvider) = dataStore.set(KEY, provider.key)

    /**
     * A missing key and a stored string that matches no provider both come back as null, because
     * fromKey returns null in either case.
     */
    override fun loadCurrentAuthProvider(): ExternalAuthProvider? =
        ExternalAuthProvider.fromKey(dataStore.get(KEY, String::class.java))

    override fun resetCurrentAuthProvider() = dataStore.remove(KEY)

    companion object {
        private const val KEY = "extauth-current-provider"
    }
}
