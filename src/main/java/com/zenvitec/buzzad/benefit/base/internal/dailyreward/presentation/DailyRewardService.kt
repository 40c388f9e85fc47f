/*
 * Keeps per-unit daily reward state for the UI: a companion cache hands out one service per
 * unitId, and each service wraps repository use cases. getDailyReward loads a reward and
 * requestAttendance sends the stored reward's callback path. Both publish the result, or null on
 * error, to LiveData on the main thread and stamp lastFetchTimestamp. isCacheExpired and
 * isCheckInAvailable compare stored timestamps with the current local calendar day.
 * requestAttendance needs a successful getDailyReward first to fill the LiveData.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.di.DailyRewardProvider
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.FetchDailyRewardUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.GetDailyRewardUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.GetDoNotShowTodayCheckedTimestampUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.HasDailyRewardCacheUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.RequestDailyRewardAttendanceUseCase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.usecase.SetDoNotShowTodayCheckedTimestampUseCase
import com.zenvitec.buzzad.benefit.core.ad.AdError

import java.util.Calendar
import java.util.Date

/**
 * A class that stores the LiveData and data cache for daily reward service.
 */
internal class DailyRewardService(private val unitId: String) {

    /**
     * All use cases share the one repository that init takes from DailyRewardProvider for this
     * unitId.
     */
    private val fetchDailyRewardUseCase: FetchDailyRewardUseCase
    private val getDailyRewardUseCase: GetDailyRewardUseCase
    private val hasDailyRewardCacheUseCase: HasDailyRewardCacheUseCase
    private val requestDailyRewardAttendanceUseCase: RequestDailyRewardAttendanceUseCase
    private val getDoNotShowTodayCheckedTimestampUseCase: GetDoNotShowTodayCheckedTimestampUseCase
    private val setDoNotShowTodayCheckedTimestampUseCase: SetDoNotShowTodayCheckedTimestampUseCase

    /**
     * Holds the last successful reward, or null after a failed request; outside code only sees the
     * read-only dailyReward view.
     */
    private val dailyRewardLiveData = MutableLiveData<DailyReward?>()
    val dailyReward: LiveData<DailyReward?>
        get() = dailyRewardLiveData

    /**
     * Starts at 0, a 1970 day, so isCacheExpired is true until the first successful load or
     * attendance.
     */
    private var lastFetchTimestamp = 0L

    init {
        with(DailyRewardProvider.getDailyRewardRepository(unitId)) {
            fetchDailyRewardUseCase = FetchDailyRewardUseCase(this)
            getDailyRewardUseCase = GetDailyRewardUseCase(this)
            hasDailyRewardCacheUseCase = HasDailyRewardCacheUseCase(this)
            requestDailyRewardAttendanceUseCase = RequestDailyRewardAttendanceUseCase(this)
            getDoNotShowTodayCheckedTimestampUseCase = GetDoNotShowTodayCheckedTimestampUseCase(this)
            setDoNotShowTodayCheckedTimestampUseCase = SetDoNotShowTodayCheckedTimestampUseCase(this)
        }
    }

    fun hasDailyRewardCache() = hasDailyRewardCacheUseCase()

    /**
     * True when the last success lies on an earlier local calendar day, or at or after the current
     * time.
     */
    fun isCacheExpired() = isNotToday(lastFetchTimestamp)

    /**
     * Returns false only while the stored do-not-show timestamp falls on today's local date.
     */
    fun isCheckInAvailable() = isNotToday(getDoNotShowTodayCheckedTimestampUseCase())

    /**
     * If there is no current reward, no entryPoint or no rewardCallback, it fails with
     * NOT_INITIALIZED without calling the repository.
     */
    fun requestAttendance(): Single<DailyReward> = dailyReward
        .value?.entryPoint?.rewardCallback
        ?.let { requestDailyRewardAttendanceUseCase(it) }
        ?.flatMap { dailyReward ->
            lastFetchTimestamp = System.currentTimeMillis()
            // LiveData.setValue must run on the main thread and the Single may emit elsewhere, so
            // the update is posted and lands after the Single emits.
            Handler(Looper.getMainLooper()).post { dailyRewardLiveData.value = dailyReward }
            Single.just(dailyReward)
        }
        ?.onErrorResumeNext {
            // Clearing the value here means later requestAttendance calls fail with
            // NOT_INITIALIZED until getDailyReward succeeds again.
            Handler(Looper.getMainLooper()).post { dailyRewardLiveData.value = null }
            Single.error(it)
        }
        ?: Single.error(AdError(AdError.AdErrorType.NOT_INITIALIZED))

    /**
     * Repeats requestAttendance's success and error handling for a plain load, so both paths keep
     * the LiveData and timestamp consistent.
     */
    fun getDailyReward(): Single<DailyReward> =
        getDailyRewardUseCase()
            .flatMap { dailyReward ->
                lastFetchTimestamp = System.currentTimeMillis()
                Handler(Looper.getMainLooper()).post { dailyRewardLiveData.value = dailyReward }
                Single.just(dailyReward)
            }.onErrorResumeNext {
                Handler(Looper.getMainLooper()).post { dailyRewardLiveData.value = null }
                Single.error(it)
            }

    /**
     * Storing a timestamp from today makes isCheckInAvailable false until the local date changes.
     */
    fun doNotShowTodayChecked(timestamp: Long) = setDoNotShowTodayCheckedTimestampUseCase(timestamp)

    /**
     * Example: pastTimestamp at 23:59 yesterday and now at 00:01 today gives different days, so
     * the result is true; a timestamp at or after now also counts as not today.
     */
    private fun isNotToday(pastTimestamp: Long): Boolean {
        val now = System.currentTimeMillis()
        if (pastTimestamp >= now) return true

        return !isSameDay(toCalendar(pastTimestamp), toCalendar(now))
    }

    /**
     * Both fields are compared because day-of-year alone would match the same date in different
     * years.
     */
    private fun isSameDay(until: Calendar, now: Calendar) =
        until.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
              until.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)

    /**
     * Calendar.getInstance uses the device's default time zone, so day boundaries follow local
     * time.
     */
    private fun toCalendar(timestamp: Long): Calendar =
        Calendar.getInstance().apply {
            time = Date(timestamp)
        }

    companion object {
        private val instances = mutableMapOf<String, DailyRewardService>()
        /**
         * The SDK instance that the cached services were built for; it is null until the first
         * getInstance call.
         */
        private var sdk: BuzzAdBenefitBase? = null

        /**
         * One service per unitId, so all callers for a unit share its LiveData and timestamps.
         * A new SDK instance (BuzzAdBenefit.init again) gets new services on its own store and client.
         */
        fun getInstance(unitId: String): DailyRewardService {
            // A reference comparison, so any different BuzzAdBenefitBase object drops all cached
            // services, even an equal one.
            if (sdk !== BuzzAdBenefitBase.instance) {
                instances.clear()
                sdk = BuzzAdBenefitBase.instance
            }
            // Creates the service on first request for a unitId and returns the stored one after
            // that.
            if (!instances.containsKey(unitId))
                instances[unitId] = DailyRewardService(unitId)
            return instances[unitId]!!
        }
    }

}
