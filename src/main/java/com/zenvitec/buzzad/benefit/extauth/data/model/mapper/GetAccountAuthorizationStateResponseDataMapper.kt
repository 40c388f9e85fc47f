/*
 * Builds the domain authorization state from the response: the response's success flag becomes
 * isAuthorized and its message is passed through unchanged.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model.mapper

import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState

internal class GetAccountAuthorizationStateResponseDataMapper {
    fun transform(response: GetAccountAuthorizationStateResponse): AccountAuthorizationState =
        AccountAuthorizationState(response.success, response.message)
}
