package com.zenvitec.booster.internal.feature.gifticon.domain

import io.reactivex.Single

internal interface GifticonService {
    fun fetchGifticons(userId: String): Single<List<Gifticon>>

    /** Publishes the gift card's code; emits the card with its code. */
    fun publishGifticon(userId: String, gifticonId: String): Single<Gifticon>
}
