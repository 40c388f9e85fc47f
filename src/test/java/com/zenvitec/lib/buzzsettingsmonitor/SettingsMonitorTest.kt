/*
 * Checks OverlaySettingsMonitor when it is started through SettingsMonitorManager. The monitor
 * opens the overlay-permission settings and polls the permission on the Rx computation scheduler;
 * once the permission turns on, it starts the calling activity again with the result and the
 * request code as extras. The computation scheduler is replaced with a TestScheduler so that
 * pass() drives the polling, and io work runs inline on the trampoline. The second test shows the
 * polling stops somewhere under 61 seconds, after which a later grant starts nothing.
 */
package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsMonitorTest {
    private val clock = TestScheduler()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun useTestClock() {
        // The handlers are installed before any monitoring starts, so the monitor's timer runs on
        // the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The permission starts off, so the monitor has something to wait for.
        ShadowSettings.setCanDrawOverlays(false)
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    private fun openOverlaySettings() {
        SettingsMonitorManager().openSettingsActivity(
            OverlaySettingsMonitor(activity, Activity::class.java, 7), activity,
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        )
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
    }

    private fun pass(millis: Long) {
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS)
        // Idling the main looper lets any result delivered on the main thread start the activity
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun reopensTheCallingActivityOnceTheOverlayPermissionTurnsOn() {
        openOverlaySettings()
        pass(1_000)
        assertNull(shadowOf(activity).nextStartedActivity)

        ShadowSettings.setCanDrawOverlays(true)
        pass(200)

        val back = shadowOf(activity).nextStartedActivity
        assertEquals(Activity::class.java.name, back.component!!.className)
        assertEquals(true, back.getBooleanExtra(SettingsMonitor.KEY_SETTINGS_RESULT, false))
        assertEquals(7, back.getIntExtra(SettingsMonitor.KEY_SETTINGS_REQUEST_CODE, 0))
        // Once the activity has been reopened, more time starts nothing further, so the monitor
        // stops after its first success.
        pass(1_000)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun givesUpAfterItsTimeLimit() {
        openOverlaySettings()
        // 61 s goes past the monitor's time limit in a single step.
        pass(61_000)

        ShadowSettings.setCanDrawOverlays(true)
        pass(1_000)

        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
