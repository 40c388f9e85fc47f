package com.zenvitec.booster.internal.feature.gifticon.domain

import io.reactivex.Single
import javax.inject.Inject

internal class PublishGifticon @Inject constructor(
    private val gifticonService: GifticonService,
) {
    operator fun invoke(userId: String, gifticonId: String): Single<Gifticon> =
        gifticonService.publishGifticon(userId, gifticonId)
}
