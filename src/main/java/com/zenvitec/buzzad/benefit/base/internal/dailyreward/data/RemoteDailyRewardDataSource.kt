/*
 * Declares the two server calls behind the daily reward repository; the repository caches every
 * successful result.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import io.reactivex.Single

/** The daily reward on the server: the page for today, and the attendance request. */
internal interface RemoteDailyRewardDataSource {
    fun fetchDailyReward(): Single<DailyReward>

    fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward>
}
