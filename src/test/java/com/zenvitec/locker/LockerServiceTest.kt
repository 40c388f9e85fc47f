/*
 * Activates the lock screen with SimpleLockerActivity, then inspects through Robolectric shadows
 * the service that LockScreenTestSupport.activate returns. The test checks its foreground
 * notification, the notification channel's importance, and the receivers registered on the
 * application. Deactivating through BuzzScreen must then stop that same service class. end resets
 * the SDK and lifts server failures so singleton state does not leak into the next test.
 */
package com.zenvitec.locker

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.LockScreenTestSupport
import com.zenvitec.buzzscreen.sdk.LockerService
import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.buzzscreen.sdk.SimpleLockerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * The locker service while the lock screen is on: a foreground service with the locker's
 * notification that holds the screen receiver, stopped again on deactivation.
 */
@RunWith(RobolectricTestRunner::class)
class LockerServiceTest {
    private val server = StubServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun end() {
        BuzzScreenTestSupport.reset()
        server.recover()
    }

    @Test
    fun theServiceRunsInTheForegroundWithTheLockersNotificationUntilDeactivation() {
        val service = LockScreenTestSupport.activate(SimpleLockerActivity::class.java) {}

        // The id must match ForegroundNotificationHelper's, so the notification inspected next is
        // the locker's own.
        assertEquals(ForegroundNotificationHelper.NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(app.getString(R.string.buzzscreen_locker_notification_title), shadowOf(notification).contentTitle)
        // Kotlin's infix and binds tighter than !=, so this tests the ongoing bit of the flags.
        assertTrue("shown always: ongoing", notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Importance belongs to the channel, not to the notification, so it is read from
        // NotificationManager by the notification's channel id.
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(notification.channelId).importance)
        // The match needs a ScreenReceiver registered on the application whose filter includes
        // ACTION_SCREEN_OFF.
        assertTrue("the service holds the screen receiver",
            shadowOf(app).registeredReceivers.any { it.broadcastReceiver is ScreenReceiver && it.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF) })

        BuzzScreen.getInstance().deactivate()
        // nextStoppedService is null if deactivate stopped no service, and assertNotNull catches
        // that case.
        val stopped = shadowOf(app).nextStoppedService
        assertNotNull(stopped)
        assertEquals(LockerService::class.java.name, stopped.component!!.className)
    }
}
