/*
 * Source of a user's list entry points, delivered once as a Single.
 */
package com.zenvitec.booster.internal.feature.list.domain

import io.reactivex.Single

interface ListEntryPointRepository {
    fun fetchListEntryPoints(userId: String): Single<List<ListEntryPoint>>
}
