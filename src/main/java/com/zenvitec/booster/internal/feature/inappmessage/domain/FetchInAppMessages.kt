/*
 * Use case that hands a user id to the injected repository and returns its single list of in-app
 * messages.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain

import io.reactivex.Single

import javax.inject.Inject

class FetchInAppMessages @Inject constructor(private val inAppMessageRepository: InAppMessageRepository) {
    operator fun invoke(userId: String): Single<List<InAppMessage>> {
        return inAppMessageRepository.fetchInAppMessages(userId)
    }
}
