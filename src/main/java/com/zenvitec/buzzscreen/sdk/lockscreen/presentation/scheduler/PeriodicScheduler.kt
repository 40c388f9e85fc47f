/*
 * Schedules an hourly WorkManager job that calls initHourly on the locker's campaign pool. start
 * enqueues unique periodic work named HourlyWorker.TAG with the KEEP policy, so starting again
 * keeps the existing schedule rather than resetting it; stop cancels work by the same name.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.presentation.scheduler

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvitec.buzzscreen.sdk.di.BuzzScreenScope
import com.zenvitec.lib.BuzzLog
import com.zenvitec.locker.BuzzLocker
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Starts each hour afresh for the campaign pool: the hourly impression counts go back to zero, so
 * campaigns capped for the hour may show again.
 */
@BuzzScreenScope
class PeriodicScheduler @Inject constructor() : Scheduler {
    override fun start(context: Context) {
        BuzzLog.d(TAG, "start")
        val request = PeriodicWorkRequest.Builder(HourlyWorker::class.java, 1, TimeUnit.HOURS).build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(HourlyWorker.TAG, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    override fun stop(context: Context) {
        BuzzLog.d(TAG, "stop")
        WorkManager.getInstance(context).cancelUniqueWork(HourlyWorker.TAG)
    }

    class HourlyWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
        override fun doWork(): Result {
            // With no campaign pool, the run ends as a failure and initHourly is skipped.
            val campaignPool = BuzzLocker.getInstance().campaignPool ?: return Result.failure()
            campaignPool.initHourly()
            return Result.success()
        }

        companion object {
            /**
             * The unique work name shared by start and stop; changing it would leave a job
             * enqueued under the old name running.
             */
            const val TAG = "HourlyCampaignWorker"
        }
    }

    companion object {
        private const val TAG = "PeriodicScheduler"
    }
}
