/*
 * Fetches a user's list entries from BuzzBoosterApi with the injected app key and converts each
 * DTO to a domain ListEntryPoint within the same Single.
 */
package com.zenvitec.booster.internal.feature.list.infrastructure

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPointRepository
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import javax.inject.Inject

internal class ListEntryPointRepositoryImpl @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
) : ListEntryPointRepository {
    override fun fetchListEntryPoints(userId: String): Single<List<ListEntryPoint>> {
        return buzzBoosterApi.fetchListEntryPoints(
            appKey = appKey,
            userId = userId,
        ).map {
            // Runs only on success, so an API error reaches subscribers unchanged; an empty
            // response list maps to an empty list.
            it.map { it.toModel() }
        }
    }
}
