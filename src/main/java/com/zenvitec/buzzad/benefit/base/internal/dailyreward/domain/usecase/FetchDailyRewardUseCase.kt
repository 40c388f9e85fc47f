/*
 * Wraps one repository call: invoking it returns the repository's fetchDailyReward Single
 * unchanged, with no caching or error handling added.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository

internal class FetchDailyRewardUseCase(private val repository: DailyRewardRepository) {

    operator fun invoke(): Single<DailyReward> = repository.fetchDailyReward()
}
