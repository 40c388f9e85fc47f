/*
 * Caches the session string in DataStore under one key. Each cacheSession overwrites the old
 * value, and nothing here removes it.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource
import javax.inject.Inject

class ExternalAuthSessionLocalDatasource @Inject constructor(
    private val dataStore: DataStore,
) : ExternalAuthSessionDatasource {
    override fun cacheSession(session: String) = dataStore.set(KEY, session)

    override fun loadSession(): String? = dataStore.get(KEY, String::class.java)

    companion object {
        private const val KEY = "extauth-session"
    }
}
