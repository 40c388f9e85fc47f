/*
 * Unwraps a server response into the delivered event on the direct-send path. A rejection or
 * failure is thrown, so the Rx chain errors and its error callback receives it.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event

internal object ResponseToEventMapper : (RemoteEventResponse) -> Event {
    override fun invoke(response: RemoteEventResponse): Event {
        return when (response) {
            is RemoteEventResponse.Success -> {
                response.event
            }
            is RemoteEventResponse.DoNotRetry -> {
                throw Exception("Rejected by server: ${response.event}")
            }
            is RemoteEventResponse.Failure -> {
                throw response.throwable
            }
        }
    }
}
