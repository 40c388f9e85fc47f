/*
 * Tests the battery-optimisation guide with a shadowed PowerManager, whose per-package ignoring
 * flag drives the flow. Setup grants the overlay permission and marks the app as optimised. It
 * activates the locker and waits until the config has stored a guide page URL. The first test
 * follows the banner click to two started activities, builds the guide activity from its intent
 * and checks the page its web view loads. It then flips the flag and waits for the locker to be
 * started again. The second test shows the in-app snackbar guide on a plain activity.
 */
package com.zenvitec.buzzscreen.sdk.battery

import android.app.Application
import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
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
import org.robolectric.shadows.ShadowSettings
import stubs.StubServer

/**
 * The battery-optimisation guide: the lock screen's banner opens the battery settings with the
 * guide page over them, and the lock screen comes back once the app is left out of optimisation.
 */
@RunWith(RobolectricTestRunner::class)
class BatteryGuideTest {
    private val server = StubServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the shadow of the application's PowerManager again.
     */
    private val powerManager get() = shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager)

    @Before
    fun start() {
        // With the overlay permission held, the lock screen's banner is the battery one.
        ShadowSettings.setCanDrawOverlays(true)
        // false starts the app under optimisation; later, setting it to true is what the locker's
        // return waits on.
        powerManager.setIgnoringBatteryOptimizations(app.packageName, false)
        LockScreenTestSupport.activate(SimpleLockerActivity::class.java) {}
        // Setup fails here if the config never stores a non-empty guide URL.
        assertTrue(BuzzScreenTestSupport.awaitMain {
            BuzzScreen.getInstance().preferenceStore.getString("BATTERY_OPTIMIZATION_GUIDE_PAGE_URL", "").isNotEmpty()
        })
    }

    @After
    fun end() {
        // Ends the settings monitor's polling.
        powerManager.setIgnoringBatteryOptimizations(app.packageName, true)
        BuzzScreenTestSupport.reset()
        server.recover()
    }

    @Test
    fun theBannerOpensTheSettingsWithTheGuideAndTheLockScreenComesBack() {
        val locker = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)
        // The banner container must be visible before its settings button is clicked.
        assertEquals(View.VISIBLE, locker.findViewById<View>(R.id.bannerContainer).visibility)
        locker.findViewById<View>(R.id.btnSettings).performClick()

        // The settings and the guide over them open together.
        val opened = listOf(shadowOf(locker).nextStartedActivity, shadowOf(locker).nextStartedActivity)
        // The two starts are checked with any and single, so their order does not matter.
        assertTrue(opened.any { it.action == Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS })
        // single fails if neither intent, or both, names the guide activity.
        val guideIntent = opened.single { it.component?.className == BatteryOverlayGuideActivity::class.java.name }

        // setup() runs create, start and resume, so the guide's fragment is added under GUIDE_TAG
        // before the lookup.
        val guide = Robolectric.buildActivity(BatteryOverlayGuideActivity::class.java, guideIntent).setup().get()
        val sheet = guide.supportFragmentManager.findFragmentByTag(BatteryOverlayGuideActivity.GUIDE_TAG) as BatteryOverlayGuideDialogFragment
        val webView = sheet.dialog!!.findViewById<WebView>(R.id.webview)
        // Only the prefix is checked, because the stored URL reaches the web view with a query
        // appended.
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://guide.example/battery?"))

        // Leaving the app out of optimisation is the change that brings the locker back.
        powerManager.setIgnoringBatteryOptimizations(app.packageName, true)
        var back: android.content.Intent? = null
        assertTrue("the settings monitor brings the lock screen back", BuzzScreenTestSupport.awaitMain {
            // Each poll pops the next started activity off the application's queue, so other
            // starts are skipped until the locker shows up.
            back = shadowOf(app).nextStartedActivity
            back?.component?.className == SimpleLockerActivity::class.java.name
        })

        sheet.dialog!!.findViewById<View>(R.id.closeButton).performClick()
        // Finishing is awaited, not checked at once, so a finish posted to the looper still
        // counts.
        assertTrue(BuzzScreenTestSupport.awaitMain { guide.isFinishing })
    }

    @Test
    fun theAppsGuideIsASnackbarWhoseButtonOpensTheSettings() {
        // A plain activity, with no locker involved.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val content = FrameLayout(activity)
        activity.setContentView(content)
        // The content FrameLayout is passed as the view the guide attaches to.
        BuzzScreen.getInstance().showBatteryGuideIfNeeded(activity, content)
        // The guide shows a second after it is asked for.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        var guideText: TextView? = null
        assertTrue(BuzzScreenTestSupport.awaitMain {
            // Polled, since the guide's views may appear only after further looper work.
            guideText = activity.findViewById(R.id.guideText)
            guideText != null
        })
        // The guide text has to include the app's label, read from the package manager.
        assertTrue(guideText!!.text.toString().contains(app.applicationInfo.loadLabel(app.packageManager)))
        activity.findViewById<View>(R.id.settingButton).performClick()
        // The settings button starts the same two intents as the locker's banner.
        val opened = listOf(shadowOf(activity).nextStartedActivity, shadowOf(activity).nextStartedActivity)
        assertTrue(opened.any { it.action == Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS })
        assertTrue(opened.any { it.component?.className == BatteryOverlayGuideActivity::class.java.name })
    }
}
