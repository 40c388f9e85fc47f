/*
 * Use case that passes a user id unchanged to the injected BannerRepository and returns its
 * Single.
 */
package com.zenvitec.booster.internal.feature.banner.domain.usecase

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.repository.BannerRepository
import javax.inject.Inject

internal class FetchBanners @Inject constructor(
    private val bannerRepository: BannerRepository
) {
    /**
     * Declared as operator invoke so an instance is called like a function, for example
     * fetchBanners(userId).
     */
    operator fun invoke(userId: String): Single<List<Banner>> = bannerRepository.fetchBanners(userId)
}
