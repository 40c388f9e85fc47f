/*
 * Network-backed repository that asks BuzzBoosterApi for banners with the injected app key and the
 * caller's user id, then maps each DTO to a Banner.
 */
package com.zenvitec.booster.internal.feature.banner.infrastructure.repository

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.repository.BannerRepository
import com.zenvitec.booster.internal.feature.banner.infrastructure.dto.BannerResponseDto
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import javax.inject.Inject

internal class BannerRepositoryImpl @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
) : BannerRepository {

    override fun fetchBanners(userId: String): Single<List<Banner>> {
        // The Single emits one list, and map converts every element with toModel while keeping the
        // order; an API error passes through as the Single's error.
        return buzzBoosterApi.fetchBanners(appKey, userId)
            .map { responses ->
                responses.map(BannerResponseDto::toModel)
            }
    }
}
