/*
 * Adapts the authorization-state datasource to the domain repository. getAccountAuthorizationState
 * passes the provider key to the datasource and hands the resulting response Single to transform.
 * transform maps the emitted response into the domain AccountAuthorizationState through the data
 * mapper. Errors from the datasource pass through map unchanged to subscribers.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountAuthorizationStateDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.data.model.mapper.GetAccountAuthorizationStateResponseDataMapper
import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountAuthorizationStateRepository
import javax.inject.Inject

internal class ExternalAuthAccountAuthorizationStateRepositoryImpl @Inject constructor(
    private val datasource: ExternalAuthAccountAuthorizationStateDatasource
) : ExternalAuthAccountAuthorizationStateRepository {
    override fun getAccountAuthorizationState(authProviderKey: String): Single<AccountAuthorizationState> {
        return transform(datasource.getAccountAuthorizationState(authProviderKey))
    }

    /**
     * transform does not subscribe, so no mapping runs until the returned Single is subscribed.
     */
    fun transform(account: Single<GetAccountAuthorizationStateResponse>): Single<AccountAuthorizationState> {
        // A fresh mapper is created for each emission. If the mapper throws, RxJava delivers the
        // exception as the Single's error.
        return account.map { GetAccountAuthorizationStateResponseDataMapper().transform(it) }
    }
}
