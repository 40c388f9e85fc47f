/*
 * The url is the full check address; RewardRepositoryImpl sends it unchanged as a GET.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.repository

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import io.reactivex.Single

/**
 * Asks an ad's reward-check url whether its reward can still be, or has been, received.
 */
interface RewardRepository {
    fun requestStatusCheck(requestCheckUrl: String): Single<RewardStatusCheckResponse>
}
