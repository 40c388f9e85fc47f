/*
 * Keeps the click count as a Long in the injected DataStore under one key.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAdClickCountDatasource
import javax.inject.Inject

class ExternalAuthAdClickCountLocalDatasource @Inject constructor(
    private val dataStore: DataStore,
) : ExternalAuthAdClickCountDatasource {
    /**
     * This is a read and then a write. With nothing stored, the load gives 0, so the first
     * increment stores 1 and the next one stores 2.
     */
    override fun incrementAdClickCount() = dataStore.set(KEY, loadAdClickCount() + 1)

    override fun loadAdClickCount(): Long = dataStore.get(KEY, Long::class.java) ?: 0L

    companion object {
        private const val KEY = "extauth-ad-click-count"
    }
}
