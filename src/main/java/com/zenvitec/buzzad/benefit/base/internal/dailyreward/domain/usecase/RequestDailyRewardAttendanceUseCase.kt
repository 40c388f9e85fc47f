/*
 * Invoking it passes rewardPath unchanged to the repository's attendance request and returns that
 * Single as is.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository

internal class RequestDailyRewardAttendanceUseCase(private val repository: DailyRewardRepository) {

    operator fun invoke(rewardPath: String): Single<DailyReward> = repository.requestDailyRewardAttendance(rewardPath)
}
