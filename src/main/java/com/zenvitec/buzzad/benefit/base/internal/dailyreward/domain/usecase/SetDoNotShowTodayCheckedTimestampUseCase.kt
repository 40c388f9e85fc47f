/*
 * Invoking it forwards the given timestamp to the repository for storage, with no validation.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository

internal class SetDoNotShowTodayCheckedTimestampUseCase(private val repository: DailyRewardRepository) {

    operator fun invoke(timestamp: Long) = repository.setDoNotShowTodayCheckedTimestamp(timestamp)
}
