package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import bf.Single
import bf.p_2

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey

import javax.inject.Inject

internal class RemoteInAppMessageDataSource @Inject constructor(
    private val boosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
) {
    /**
     * The injected appKey is sent with each request; each response item becomes a domain model via
     * toModel, collected into one list.
     */
    fun fetchInAppMessages(userId: String): Single<List<InAppMessage>> = boosterApi
        .fetchInAppMessages(appKey, userId)
        .flatMap { response ->
            p_2.fromIterable(response)
                .map { it.toModel() }
                .toList()
        }
}
