/*
 * Use case that passes a user ID to MyRewardsService and returns its rewards Single unchanged, so
 * callers can invoke it like a function.
 */
package com.zenvitec.booster.internal.feature.reward.domain.usecase

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService
import javax.inject.Inject

class FetchMyRewards @Inject constructor(
    private val myRewardsService: MyRewardsService
) {
    operator fun invoke(userID: String): Single<MyRewards> {
        return myRewardsService.fetch(userID)
    }
}
