/*
 * Use case that returns a user's list entry points by passing the user id straight to the
 * repository.
 */
package com.zenvitec.booster.internal.feature.list.domain

import io.reactivex.Single
import javax.inject.Inject

internal class FetchListEntryPoints @Inject constructor(
    private val listEntryPointRepository: ListEntryPointRepository,
) {
    operator fun invoke(userId: String): Single<List<ListEntryPoint>> {
        return listEntryPointRepository.fetchListEntryPoints(userId)
    }
}
