/*
 * Tests for the feed's pop opt-in screen, run with the overlay permission denied. TestScheduler
 * replaces the computation scheduler, so the settings monitor polls only when clock is advanced.
 * Confirming sends the user to the overlay setting. After the permission is granted, advancing the
 * clock lets the monitor bring the screen back, and delivering that intent turns the pop on, posts
 * a success event and starts the service. Closing the dialog instead leaves the pop off.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import com.zenvitec.buzzad.benefit.BenefitTestSupport
import com.zenvitec.buzzad.benefit.BenefitTestSupport.waitUntil
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.PopControlService
import com.zenvitec.buzzad.benefit.pop.PopTestSupport
import com.zenvitec.buzzad.benefit.pop.PopTestSupport.app
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopSuccessEvent
import com.zenvitec.lib.rxbus.RxBus
import io.eldavik.hover.TabIconView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * Opt-in from the feed: the "turn on pop" screen asks, sends the user to the overlay setting, and
 * once the user comes back with the permission granted, turns the pop on and shows it.
 */
@RunWith(RobolectricTestRunner::class)
class OptInAndShowPopActivityTest {
    /**
     * Time on this scheduler moves only through advanceTimeBy, which makes the monitor's polling
     * deterministic.
     */
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        // The handler is installed before init, so every Schedulers.computation() call made
        // afterwards returns clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        PopTestSupport.initSdkWithPop()
        // The overlay permission is denied, so the screen has to send the user to the setting.
        PopTestSupport.grantPermissions(overlay = false)
    }

    @After
    fun tearDown() {
        // The default scheduler handlers are restored, so other test classes get real schedulers
        // again.
        RxJavaPlugins.reset()
        PopTestSupport.stopRunningServices()
        PopTestSupport.reset()
    }

    @Test
    fun confirmingSendsToTheOverlaySettingAndShowsThePopWhenItComesBackGranted() {
        var succeeded = false
        // The success event posted on RxBus sets the flag; the subscription is disposed at the end
        // of the test.
        val subscription = RxBus.register(OptInAndShowPopSuccessEvent::class.java).subscribe { succeeded = true }
        val controller = Robolectric.buildActivity(
            OptInAndShowPopActivity::class.java,
            OptInAndShowPopActivity.getIntent(app, BenefitTestSupport.FEED_UNIT_ID),
        ).setup()
        val activity = controller.get()

        // The settings monitor polls on its own clock.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        activity.findViewById<android.view.View>(R.id.popEnableDialogOKButton).performClick()
        RxJavaPlugins.setIoSchedulerHandler(null)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        // The setting is opened for this app's own package through a package: URI.
        assertEquals("package:" + app.packageName, settings.dataString)
        // The screen stays open while it waits for the user to come back.
        assertFalse(activity.isFinishing)

        // The user grants the permission; the settings monitor (polling on its clock) brings the
        // screen back.
        ShadowSettings.setCanDrawOverlays(true)
        var back: Intent? = null
        // Each poll advances the clock 200 ms and runs the main looper. back keeps the first
        // intent found, because nextStartedActivity consumes it.
        waitUntil {
            clock.advanceTimeBy(200, TimeUnit.MILLISECONDS)
            shadowOf(Looper.getMainLooper()).idle()
            back = back ?: shadowOf(activity).nextStartedActivity
            back != null
        }
        assertEquals(OptInAndShowPopActivity::class.java.name, back!!.component?.className)
        // Delivering the intent to the running activity goes through onNewIntent, as when the
        // system brings the existing screen back.
        controller.newIntent(back)

        // The pop is turned on, preloaded and shown: its service starts with the show's params.
        assertTrue(activity.isFinishing)
        assertTrue(succeeded)
        assertTrue(BuzzAdPop.getInstance().isPopEnabled)
        var service: Intent? = null
        waitUntil {
            // takeIf drops started services that are not PopControlService; those intents are
            // consumed and the loop keeps polling.
            service = service ?: shadowOf(app).nextStartedService?.takeIf { it.component?.className == PopControlService::class.java.name }
            service != null
        }
        // getParcelableExtra(String) is deprecated on newer APIs, so the warning is suppressed.
        @Suppress("DEPRECATION")
        val params = service!!.getParcelableExtra<PopParams>(PopControlService.EXTRA_POP_PARAMS)
        assertTrue(params!!.previewVisibility)
        // The service must be run by hand before its icon window can appear.
        PopTestSupport.runService(service!!)
        waitUntil { PopTestSupport.overlayViews().any { it is TabIconView } }
        subscription.dispose()
    }

    @Test
    fun closingTheDialogLeavesThePopOff() {
        val controller = Robolectric.buildActivity(
            OptInAndShowPopActivity::class.java,
            OptInAndShowPopActivity.getIntent(app, BenefitTestSupport.FEED_UNIT_ID),
        ).setup()
        // The close button finishes the screen without opening the overlay setting or turning the
        // pop on.
        controller.get().findViewById<android.view.View>(R.id.popEnableDialogCloseButton).performClick()
        assertTrue(controller.get().isFinishing)
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        assertFalse(BuzzAdPop.getInstance().isPopEnabled)
        // A result that is not the overlay setting's does not show the pop.
        controller.newIntent(Intent(app, OptInAndShowPopActivity::class.java))
        assertNull(shadowOf(app).nextStartedService)
    }
}
