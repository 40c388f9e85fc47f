/*
 * Contract shared by PeriodicScheduler and RestartPeriodicScheduler; both take the Context to
 * reach WorkManager.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.presentation.scheduler

import android.content.Context

/**
 * Background work that runs while the lock screen is active: started on activation, stopped on
 * deactivation.
 */
interface Scheduler {
    fun start(context: Context)

    fun stop(context: Context)
}
