/*
 * Keeps one unit's last daily reward in memory, stamped with the date it arrived. Every successful
 * fetch or attendance request refills it. getDailyReward answers from that copy only while the
 * stamp equals today's date, and otherwise goes to the server.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository
import com.zenvitec.buzzad.benefit.core.io.DataStore
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The daily reward of one unit: fetched from the server and kept in memory; getDailyReward answers
 * the kept one while it is from today, fetching it otherwise. The "not today" time is kept in the
 * DataStore, so it holds across restarts.
 */
internal class DailyRewardRepositoryImpl(
    private val unitId: String,
    private val remoteDataSource: RemoteDailyRewardDataSource,
    private val dataStore: DataStore,
) : DailyRewardRepository {
    @Volatile
    private var cache: DailyReward? = null

    /** The day (default time zone) the cache was filled: a reward of an earlier day is stale. */
    @Volatile
    private var cacheDay: String? = null

    override fun fetchDailyReward(): Single<DailyReward> =
        remoteDataSource.fetchDailyReward().doOnSuccess { keep(it) }

    /**
     * A reward kept late one evening turns stale after midnight in the default time zone, because
     * today() then returns a new date string and the call fetches again.
     */
    override fun getDailyReward(): Single<DailyReward> =
        cache?.takeIf { cacheDay == today() }?.let { Single.just(it) } ?: fetchDailyReward()

    /**
     * Also true for a reward from an earlier day, unlike the check in getDailyReward.
     */
    override fun hasDailyRewardCache(): Boolean = cache != null

    override fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward> =
        remoteDataSource.requestDailyRewardAttendance(rewardPath).doOnSuccess { keep(it) }

    /**
     * Sets the day before the reward, so a reader that sees the new reward also sees a day at
     * least as new.
     */
    private fun keep(dailyReward: DailyReward) {
        cacheDay = today()
        cache = dailyReward
    }

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /**
     * 0 when nothing was stored for this unit.
     */
    override fun getDoNotShowTodayCheckedTimestamp(): Long =
        dataStore.get(KEY_DO_NOT_SHOW_TODAY + unitId, Long::class.java) ?: 0L

    override fun setDoNotShowTodayCheckedTimestamp(timestamp: Long) {
        dataStore.set(KEY_DO_NOT_SHOW_TODAY + unitId, timestamp)
    }

    companion object {
        private const val KEY_DO_NOT_SHOW_TODAY = "daily-reward-do-not-show-today-"
    }
}
