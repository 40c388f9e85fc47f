/*
 * Invoking it reads the stored do-not-show-today timestamp straight from the repository,
 * unchanged.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository

internal class GetDoNotShowTodayCheckedTimestampUseCase(private val repository: DailyRewardRepository) {

    operator fun invoke(): Long = repository.getDoNotShowTodayCheckedTimestamp()
}
