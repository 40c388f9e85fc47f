/*
 * Contract for loading a user's banners as one RxJava Single that emits the full list.
 */
package com.zenvitec.booster.internal.feature.banner.domain.repository

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.banner.domain.model.Banner

internal interface BannerRepository {
    fun fetchBanners(userId: String): Single<List<Banner>>
}
