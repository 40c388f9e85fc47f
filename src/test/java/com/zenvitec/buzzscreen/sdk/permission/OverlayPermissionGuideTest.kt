/*
 * Exercises the overlay-permission guide on the lock screen and through BuzzScreen's public call;
 * ShadowSettings reports the permission as denied at the start of each test. The lock-screen tests
 * activate SimpleLockerActivity through LockScreenTestSupport and simulate screen-off to get the
 * locker. Whether the guide is a dismissible banner or a forced dialog depends on the configs
 * answer from StubServer, which is stored as OVERLAY_PERMISSION_GUIDE_FORCED. The app-facing test
 * follows a chain of intents: the guide's dummy activity, its dialog, the settings screen, and the
 * intent that brings the dummy activity back once the permission is granted.
 */
package com.zenvitec.buzzscreen.sdk.permission

import android.app.Application
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.LockScreenTestSupport
import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.buzzscreen.sdk.SimpleLockerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import stubs.StubServer

/**
 * The overlay permission the lock screen needs (Android 10+): the banner on the lock screen, the
 * forced guide once the server asks for it, and the guide the app opens through BuzzScreen.
 */
@RunWith(RobolectricTestRunner::class)
class OverlayPermissionGuideTest {
    private val server = StubServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Each test starts without the overlay permission; only the last test grants it, partway
        // through.
        ShadowSettings.setCanDrawOverlays(false)
    }

    @After
    fun end() {
        BuzzScreenTestSupport.reset()
        server.recover()
    }

    @Test
    fun theLockScreenShowsTheBannerUntilDismissed() {
        // Without the server's configs the guide is not forced: the lock screen shows the banner.
        server.fail("/benefit/configs", 500)
        LockScreenTestSupport.activate(SimpleLockerActivity::class.java) {}
        val locker = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)
        val banner = locker.findViewById<View>(R.id.bannerContainer)
        assertEquals(View.VISIBLE, banner.visibility)
        // The guide text names the host app by its application label.
        assertTrue(locker.findViewById<TextView>(R.id.guideText).text.toString().contains(app.applicationInfo.loadLabel(app.packageManager)))
        locker.findViewById<View>(R.id.btnSettings).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(locker).nextStartedActivity.action)

        locker.findViewById<View>(R.id.btnDismiss).performClick()
        assertEquals(View.GONE, banner.visibility)
        // Dismissing stores a positive timestamp under KEY_GUIDE_DISMISSED_AT; the default of 0
        // means it was never dismissed.
        assertTrue(BuzzScreen.getInstance().preferenceStore.getLong(OverlayPermissionPreferenceHelper.KEY_GUIDE_DISMISSED_AT, 0L) > 0L)
    }

    @Test
    fun theServerForcesTheGuideWhoseCloseButtonClosesTheLockScreen() {
        LockScreenTestSupport.activate(SimpleLockerActivity::class.java) {}
        // The configs answer is stored asynchronously, so the test waits for the forced flag
        // before screen-off; otherwise the locker could start with the banner instead.
        assertTrue(BuzzScreenTestSupport.awaitMain {
            BuzzScreen.getInstance().preferenceStore.getBoolean("OVERLAY_PERMISSION_GUIDE_FORCED", false)
        })
        val locker = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)
        // The privacy consent may open its own dialog beside the guide, before or after it.
        fun guide() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<TextView>(R.id.negativeButton) != null }
        assertTrue(BuzzScreenTestSupport.awaitMain { guide() != null })
        val negative = guide()!!.findViewById<TextView>(R.id.negativeButton)
        assertEquals(app.getString(R.string.buzzscreen_overlay_permission_close_lockscreen_button), negative.text.toString())
        negative.performClick()
        // In the forced guide, the negative button is labelled as closing the lock screen, and
        // clicking it finishes the locker.
        assertTrue("closing the forced guide closes the lock screen", locker.isFinishing)
    }

    @Test
    fun theAppsGuideReportsTheGrantOnceTheUserAllowedIt() {
        LockScreenTestSupport.activate(SimpleLockerActivity::class.java) {}
        var granted = false
        var failure: Throwable? = null
        BuzzScreen.getInstance().showOverlayPermissionGuideDialogIfNeeded(object : BuzzScreen.OverlayPermissionListener {
            override fun onGranted() {
                granted = true
            }

            override fun onFailed(throwable: Throwable) {
                failure = throwable
            }
        })
        // The guide runs in OverlayPermissionDummyActivity, started from the application; building
        // it from that same intent passes its extras on.
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(OverlayPermissionDummyActivity::class.java, intent).setup()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.positiveButton).performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(controller.get()).nextStartedActivity.action)

        ShadowSettings.setCanDrawOverlays(true)
        // back is written inside the polling lambda, so it is a var that ends up holding the
        // intent that was found.
        var back: android.content.Intent? = null
        // Once canDrawOverlays turns true, the activity is started again; polling on the main
        // looper catches that intent.
        assertTrue("the settings monitor brings the guide back", BuzzScreenTestSupport.awaitMain {
            back = shadowOf(controller.get()).nextStartedActivity
            back != null
        })
        // Delivering the intent as a new intent to the existing activity is what reports onGranted
        // and finishes the activity.
        controller.newIntent(back)

        assertTrue(granted)
        assertEquals(null, failure)
        assertTrue(controller.get().isFinishing)
    }
}
