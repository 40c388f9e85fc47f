/*
 * Implements MyRewardsService over the network API: each fetch sends the user ID together with the
 * injected app key, and maps the response to the domain MyRewards model through toModel.
 */
package com.zenvitec.booster.internal.feature.reward.infrastructure.service

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import javax.inject.Inject

internal class MyRewardsServiceImpl @Inject constructor(
    private val boosterAPI: BuzzBoosterApi,
    @AppKey private val appKey: String
) : MyRewardsService {

    override fun fetch(userID: String): Single<MyRewards> {
        return boosterAPI.fetchMyRewards(userID, appKey)
            .map { it.toModel() }
    }
}
