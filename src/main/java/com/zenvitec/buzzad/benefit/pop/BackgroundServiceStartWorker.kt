/*
 * A WorkManager job that starts the service named in its input data as a foreground service. It
 * reports failure when the name is absent or the start throws. The caller must put a class name
 * from this app under KEY_SERVICE_CLASS_NAME.
 */
package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvitec.lib.BuzzLog

/**
 * Starts the pop service from the background when the app could not start it directly.
 */
class BackgroundServiceStartWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        // With no class name there is nothing to start, so the work fails at once; WorkManager
        // does not retry a failure.
        val className = inputData.getString(KEY_SERVICE_CLASS_NAME) ?: return Result.failure()
        return try {
            val intent = Intent().setClassName(applicationContext, className)
            // A service started this way must call startForeground soon after it starts.
            ContextCompat.startForegroundService(applicationContext, intent)
            Result.success()
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Cannot start $className", e)
            Result.failure()
        }
    }

    companion object {
        private const val TAG = "BackgroundServiceStart"
        const val KEY_SERVICE_CLASS_NAME = "com.zenvitec.buzzad.benefit.pop.BackgroundServiceStartWorker.KEY_SERVICE_CLASS_NAME"
    }
}
