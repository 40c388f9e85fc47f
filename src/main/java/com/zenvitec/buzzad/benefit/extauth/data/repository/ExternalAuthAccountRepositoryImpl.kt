/*
 * Adapts the account datasource to the domain ExternalAuthAccountRepository. getAccount sends the
 * datasource's response Single through transform, which turns the GetAccountResponse into an
 * ExternalAuthAccount with the data mapper.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.mapper.GetAccountResponseDataMapper
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository
import javax.inject.Inject

internal class ExternalAuthAccountRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthAccountDatasource
) : ExternalAuthAccountRepository{
    override fun getAccount(): Single<ExternalAuthAccount> {
        return transform(datasource.getAccount())
    }

    fun transform(account: Single<GetAccountResponse>): Single<ExternalAuthAccount> {
        // Mapping runs lazily per emission with a new mapper. Datasource errors reach subscribers
        // unchanged, and a mapper exception becomes the Single's error.
        return account.map { GetAccountResponseDataMapper().transform(it) }
    }
}
