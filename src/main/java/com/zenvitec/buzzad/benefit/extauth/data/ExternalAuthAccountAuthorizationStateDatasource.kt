/*
 * Declares the data-layer source that fetches the account authorization state for a provider key
 * as one asynchronous result.
 */
package com.zenvitec.buzzad.benefit.extauth.data

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse

internal interface ExternalAuthAccountAuthorizationStateDatasource {
    fun getAccountAuthorizationState(authProviderKey: String) : Single<GetAccountAuthorizationStateResponse>
}
