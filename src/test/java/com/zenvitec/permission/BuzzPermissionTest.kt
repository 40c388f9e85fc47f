/*
 * Tests BuzzPermission's notification-permission flows. Each call returns an RxJava stream, and
 * test() records the GrantStatus it emits. While the permission is missing, a request starts
 * PermissionActivity, whose onRequestPermissionsResult delivers the answer and finishes it. The
 * settings flow starts PermissionForwardSettingsActivity, which opens the app-details settings for
 * a result and checks the permission again when that result comes back. When the permission is
 * already held, both calls answer at once without starting any activity.
 */
package com.zenvitec.permission

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.pm.PackageManager
import android.provider.Settings
import com.zenvitec.permission.internal.PermissionActivity
import com.zenvitec.permission.internal.PermissionForwardSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuzzPermissionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun asksThroughThePermissionActivityAndHandsBackTheGrant() {
        val result = BuzzPermission().requestNotificationPermissionIfNeeded(app).test()
        // The activity is started from the application context, so the shadow application holds
        // the intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
        // Request code 0 with POST_NOTIFICATIONS denied, as the system would report a refusal.
        activity.onRequestPermissionsResult(0, arrayOf(POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))

        result.assertValue(GrantStatus.DENIED)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun interruptedRequestIsReportedAsDenied() {
        val result = BuzzPermission().requestNotificationPermissionIfNeeded(app).test()
        val activity = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // Android hands back empty arrays when a permission request is interrupted. The flow must
        // still answer DENIED rather than leave the caller waiting.
        activity.onRequestPermissionsResult(0, emptyArray(), IntArray(0))

        result.assertValue(GrantStatus.DENIED)
    }

    @Test
    fun sendsTheUserToTheAppSettingsAndChecksAgainOnReturn() {
        val result = BuzzPermission().startSettingsActivityForNotification(app).test()
        val controller = Robolectric.buildActivity(PermissionForwardSettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val settings = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        // Nothing is emitted while the user is still in settings.
        result.assertNoValues()

        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // Settings returns RESULT_CANCELED. The GRANTED outcome therefore comes from re-checking
        // the permission, which was granted just before.
        shadowOf(controller.get()).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)

        result.assertValue(GrantStatus.GRANTED)
    }

    @Test
    fun grantedPermissionIsAnsweredWithoutAnyScreen() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)

        BuzzPermission().requestNotificationPermissionIfNeeded(app).test().assertValue(GrantStatus.GRANTED)
        BuzzPermission().startSettingsActivityForNotification(app).test().assertValue(GrantStatus.GRANTED)
        // null means neither call started an activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
