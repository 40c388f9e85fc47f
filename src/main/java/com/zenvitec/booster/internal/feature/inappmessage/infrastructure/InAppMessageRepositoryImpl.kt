/*
 * Repository implementation that delegates every fetch to the remote data source, with no caching
 * or local fallback in between.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import io.reactivex.Single

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessageRepository

import javax.inject.Inject

internal class InAppMessageRepositoryImpl @Inject constructor(
    private val remoteInAppMessageDataSource: RemoteInAppMessageDataSource,
) : InAppMessageRepository {
    /**
     * Errors from the remote call reach subscribers unchanged.
     */
    override fun fetchInAppMessages(userId: String): Single<List<InAppMessage>> {
        return remoteInAppMessageDataSource.fetchInAppMessages(userId)
    }
}
