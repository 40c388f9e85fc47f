/*
 * Calls the booster API with the injected app key and the user id, then maps each response item to
 * the domain model.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import io.reactivex.Single
import io.reactivex.Observable

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey

import javax.inject.Inject

internal class RemoteInAppMessageDataSource @Inject constructor(
    private val boosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
) {
    /**
     * flatMap streams the item list, converts each DTO and collects the results back into one
     * list, so an empty response yields an empty list.
     */
    fun fetchInAppMessages(userId: String): Single<List<InAppMessage>> = boosterApi
        .fetchInAppMessages(appKey, userId)
        .flatMap { response ->
            Observable.fromIterable(response)
                .map { it.toModel() }
                .toList()
        }
}
