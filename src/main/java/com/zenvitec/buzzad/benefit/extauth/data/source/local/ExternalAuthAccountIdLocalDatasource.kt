/*
 * Keeps the account id as a string in the injected DataStore under one key. Save overwrites the
 * value, and reset removes the key.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountIdDatasource
import javax.inject.Inject

class ExternalAuthAccountIdLocalDatasource @Inject constructor(
    private val dataStore: DataStore,
) : ExternalAuthAccountIdDatasource {
    override fun saveAccountId(accountId: String) = dataStore.set(KEY, accountId)

    override fun loadAccountId(): String? = dataStore.get(KEY, String::class.java)

    override fun resetAccountId() = dataStore.remove(KEY)

    companion object {
        // Save, load and reset all use this key; changing it leaves ids stored under the old key
        // unreadable.
        private const val KEY = "extauth-account-id"
    }
}
