/*
 * Serves the account id to the domain layer by passing every call straight to the injected
 * datasource, with no caching, checks or defaults of its own, so storage is entirely the
 * datasource's.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountIdDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository
import javax.inject.Inject

internal class ExternalAuthAccountIdRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthAccountIdDatasource,
) : ExternalAuthAccountIdRepository {
    override fun saveAccountId(accountId: String) = datasource.saveAccountId(accountId)

    override fun loadAccountId(): String? = datasource.loadAccountId()

    override fun resetAccountId() = datasource.resetAccountId()
}
