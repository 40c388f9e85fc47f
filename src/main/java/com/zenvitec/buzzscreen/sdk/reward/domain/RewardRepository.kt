/*
 * Domain contract for posting a reward, reported as a Completable.
 */
package com.zenvitec.buzzscreen.sdk.reward.domain

import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.reward.domain.model.PostRewardParams

interface RewardRepository {
    fun postReward(postRewardParams: PostRewardParams): Completable
}
