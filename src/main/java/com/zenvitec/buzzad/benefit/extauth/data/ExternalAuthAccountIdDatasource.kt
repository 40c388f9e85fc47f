/*
 * A store for one account id string that can be saved, read back (possibly as null) and cleared.
 */
package com.zenvitec.buzzad.benefit.extauth.data

/**
 * Keeps the id of the account the user signed in with at the provider.
 */
interface ExternalAuthAccountIdDatasource {
    fun saveAccountId(accountId: String)

    fun loadAccountId(): String?

    fun resetAccountId()
}
