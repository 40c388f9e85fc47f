/*
 * The domain-side contract for saving, reading and clearing the external account id.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

interface ExternalAuthAccountIdRepository {
    fun saveAccountId(accountId: String)

    fun loadAccountId(): String?

    fun resetAccountId()
}
