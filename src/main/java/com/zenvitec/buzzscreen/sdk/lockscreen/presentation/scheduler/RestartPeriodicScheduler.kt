/*
 * Schedules a WorkManager job every 15 minutes that restarts the locker when BuzzScreen is
 * activated and the locker is not running. start enqueues unique periodic work named
 * RestartWorker.TAG with the KEEP policy, so calling it again leaves the existing schedule and its
 * timing alone; stop cancels work by the same name.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.presentation.scheduler

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.di.BuzzScreenScope
import com.zenvitec.lib.BuzzLog
import com.zenvitec.locker.BuzzLocker
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Brings the locker back when the system stopped it while the user still has the lock screen on:
 * every 15 minutes, an activated SDK whose locker is not running starts it again.
 */
@BuzzScreenScope
class RestartPeriodicScheduler @Inject constructor() : Scheduler {
    override fun start(context: Context) {
        BuzzLog.d(TAG, "start")
        // Fifteen minutes is WorkManager's minimum periodic interval, so this is as often as the
        // check can run.
        val request = PeriodicWorkRequest.Builder(RestartWorker::class.java, 15, TimeUnit.MINUTES).build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(RestartWorker.TAG, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    override fun stop(context: Context) {
        BuzzLog.d(TAG, "stop")
        WorkManager.getInstance(context).cancelUniqueWork(RestartWorker.TAG)
    }

    class RestartWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
        override fun doWork(): Result {
            val buzzLocker = BuzzLocker.getInstance()
            // Both checks are needed: an inactive SDK never gets its locker started, and a running
            // locker is not started again.
            if (BuzzScreen.getInstance().isActivated && !buzzLocker.isRunning) {
                BuzzLog.d(TAG, "restart locker")
                buzzLocker.start()
            }
            // Success is returned whether or not a restart happened, so no run counts as failed.
            return Result.success()
        }

        companion object {
            const val TAG = "RestartLockerWorker"
        }
    }

    companion object {
        private const val TAG = "RestartPeriodicScheduler"
    }
}
