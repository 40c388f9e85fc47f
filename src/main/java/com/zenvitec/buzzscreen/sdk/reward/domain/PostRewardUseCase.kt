/*
 * Posts a reward through the repository; observeOn moves only completion and error delivery onto
 * the io scheduler, not the subscription work.
 */
package com.zenvitec.buzzscreen.sdk.reward.domain

import io.reactivex.schedulers.Schedulers

import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.reward.domain.model.PostRewardParams

import javax.inject.Inject

class PostRewardUseCase @Inject constructor(
    private val rewardRepository: RewardRepository
) {
    fun execute(postRewardParams: PostRewardParams): Completable {
        return rewardRepository.postReward(postRewardParams)
            .observeOn(Schedulers.io())
    }
}
