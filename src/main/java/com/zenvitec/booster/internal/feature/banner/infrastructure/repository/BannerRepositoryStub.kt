/*
 * Network-free BannerRepository that ignores userId and always returns the same two fixed banners.
 */
package com.zenvitec.booster.internal.feature.banner.infrastructure.repository

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.repository.BannerRepository

/**
 * Has no injected dependencies, so it can be built directly wherever a BannerRepository is needed,
 * without the API or an app key.
 */
internal class BannerRepositoryStub: BannerRepository {
    override fun fetchBanners(userId: String): Single<List<Banner>> {
        // Single.just emits the prepared list at once; both entries share campaignId and titles,
        // have empty deeplink and destination, and differ only in imageUrl and backgroundColor.
        return Single.just(listOf(
            Banner(
                campaignId = "campaignId",
                deeplink = "",
                destination = "",
                subText = "subText",
                titleFirstText = "titleFirstText",
                titleSecondText = "titleSecondText",
                imageUrl = "https://assets-staging.example/partner/6209/image/kisspng-hot-chocolate-chocolate-bar-chocolate-cake-clip-ar-coffe-cup-5abcbaccee6579.3346999815223180289765.png",
                backgroundColor = "#7BD4F1"
            ),
            Banner(
                campaignId = "campaignId",
                deeplink = "",
                destination = "",
                subText = "subText",
                titleFirstText = "titleFirstText",
                titleSecondText = "titleSecondText",
                imageUrl = "https://assets-staging.example/partner/6211/image/go awawy my soul.jpg",
                backgroundColor = "#FEF9C3"
            )
        ))
    }
}
