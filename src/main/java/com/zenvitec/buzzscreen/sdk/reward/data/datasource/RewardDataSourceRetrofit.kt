/*
 * Posts a reward through Retrofit. ParamsBuilder turns the params into a request map, the request
 * is sent on the io scheduler, and the response is reduced to completion or an error.
 */
package com.zenvitec.buzzscreen.sdk.reward.data.datasource

import io.reactivex.schedulers.Schedulers

import io.reactivex.Completable

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzscreen.sdk.reward.data.model.PostRewardParams
import com.zenvitec.buzzscreen.sdk.reward.network.RewardHttpClient

import javax.inject.Inject

class RewardDataSourceRetrofit @Inject constructor(
    private val rewardHttpClient: RewardHttpClient,
    private val paramsBuilder: ParamsBuilder,
) : RewardDataSource {
    override fun postReward(postRewardParams: PostRewardParams): Completable {
        val parameters = paramsBuilder.build(postRewardParams)

        return rewardHttpClient.postReward(parameters)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    Completable.complete()
                } else {
                    throw Exception(response.message())
                }
            }
    }
}
