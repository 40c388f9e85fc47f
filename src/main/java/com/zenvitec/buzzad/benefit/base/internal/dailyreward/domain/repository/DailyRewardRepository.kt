/*
 * Declares the daily reward data contract that the use cases call: reward loads and attendance
 * requests return RxJava Singles, while the cache check and the do-not-show timestamp are
 * synchronous.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward

internal interface DailyRewardRepository {

    fun fetchDailyReward(): Single<DailyReward>

    fun getDailyReward(): Single<DailyReward>

    fun hasDailyRewardCache(): Boolean

    fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward>

    fun getDoNotShowTodayCheckedTimestamp(): Long

    fun setDoNotShowTodayCheckedTimestamp(timestamp: Long)
}
