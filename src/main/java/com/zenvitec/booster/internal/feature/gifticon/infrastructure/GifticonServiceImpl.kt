package com.zenvitec.booster.internal.feature.gifticon.infrastructure

import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.domain.GifticonService
import com.zenvitec.booster.internal.feature.gifticon.infrastructure.mapper.GifticonMapper
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single
import javax.inject.Inject

internal class GifticonServiceImpl @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
    private val gifticonMapper: GifticonMapper,
    @AppKey private val appKey: String,
) : GifticonService {
    override fun fetchGifticons(userId: String): Single<List<Gifticon>> =
        buzzBoosterApi.fetchGifticons(appKey, userId).map { list -> list.map(gifticonMapper::toModel) }

    override fun publishGifticon(userId: String, gifticonId: String): Single<Gifticon> =
        buzzBoosterApi.publishGifticon(appKey, gifticonId, userId).map(gifticonMapper::toModel)
}
