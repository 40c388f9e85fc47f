/*
 * Forwards a status-check URL to the injected RewardRepository and returns its Single of the
 * status response unchanged.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository

import javax.inject.Inject

class RequestRewardCheckStatusUseCase @Inject constructor(
    private val rewardRepository: RewardRepository,
) {
    /**
     * requestCheckUrl is passed on as given, with no checks in this class.
     */
    fun execute(requestCheckUrl: String): Single<RewardStatusCheckResponse> {
        return rewardRepository.requestStatusCheck(requestCheckUrl)
    }
}
