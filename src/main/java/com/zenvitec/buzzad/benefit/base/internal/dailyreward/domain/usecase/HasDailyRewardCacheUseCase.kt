/*
 * Invoking it returns the repository's synchronous cache check result unchanged.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository

internal class HasDailyRewardCacheUseCase(private val repository: DailyRewardRepository) {

    operator fun invoke(): Boolean = repository.hasDailyRewardCache()
}
