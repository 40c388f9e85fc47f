/*
 * Implements the domain reward repository by converting the params with the mapper and passing the
 * result to the data source's Completable.
 */
package com.zenvitec.buzzscreen.sdk.reward.data.repository

import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.reward.data.datasource.RewardDataSource
import com.zenvitec.buzzscreen.sdk.reward.data.mapper.PostRewardParamsMapper
import com.zenvitec.buzzscreen.sdk.reward.domain.RewardRepository
import com.zenvitec.buzzscreen.sdk.reward.domain.model.PostRewardParams

import javax.inject.Inject

class RewardRepositoryImpl @Inject constructor(
    private val rewardDataSource: RewardDataSource,
    private val postRewardParamsMapper: PostRewardParamsMapper
) : RewardRepository {
    override fun postReward(postRewardParams: PostRewardParams): Completable {
        // transform runs when postReward is called, so a mapper exception is thrown directly
        // instead of being emitted as an error.
        return rewardDataSource.postReward(postRewardParamsMapper.transform(postRewardParams))
    }
}
