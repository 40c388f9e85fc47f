/*
 * Abstraction through which reward parameters are posted, as a Completable.
 */
package com.zenvitec.buzzscreen.sdk.reward.data.datasource

import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.reward.data.model.PostRewardParams

interface RewardDataSource {
    fun postReward(postRewardParams: PostRewardParams): Completable
}
