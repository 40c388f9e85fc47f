/*
 * Sends the reward status check as a Retrofit GET whose whole url comes from the caller through
 * @Url, resolved against the Retrofit base url.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

class RewardRepositoryImpl(retrofit: Retrofit) : RewardRepository {
    /**
     * The API proxy is created once, when the repository is built.
     */
    private val api = retrofit.create(RewardStatusApi::class.java)

    override fun requestStatusCheck(requestCheckUrl: String): Single<RewardStatusCheckResponse> =
        api.requestStatusCheck(requestCheckUrl)

    interface RewardStatusApi {
        @GET
        fun requestStatusCheck(@Url url: String): Single<RewardStatusCheckResponse>
    }
}
