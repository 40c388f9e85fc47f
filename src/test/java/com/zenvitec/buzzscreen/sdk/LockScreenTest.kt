/*
 * Runs the lock screen end to end. Before each test, LockScreenTestSupport.activate resets and
 * initialises the SDK with SimpleLockerActivity, sets a user and a point listener that records
 * rewards, and activates. It then waits until the campaign pool holds campaigns and creates the
 * locker service from the intent the activation queued. screenOff sends ACTION_SCREEN_OFF and
 * builds whichever activity the locker starts, and slide feeds the slider synthetic touch events.
 * After each test the SDK is reset and the server recovered, so activation state never reaches the
 * next test.
 */
package com.zenvitec.buzzscreen.sdk

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zenvitec.buzzheadlinenews.BuzzHeadlineNewsConfig
import com.zenvitec.buzzscreen.sdk.feed.Feed
import com.zenvitec.buzzscreen.sdk.model.screen.ScreenTurnOffTimer
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPreferenceStore
import com.zenvitec.buzzscreen.sdk.widget.ImageViewSlider
import com.zenvitec.lib.weather.weather.presentation.WeatherFragment
import com.zenvitec.locker.BuzzLocker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import stubs.StubServer
import java.time.Duration

/**
 * The lock screen as the SDK runs it: BuzzScreen activated against the stand-in server starts the
 * locker service, a screen-off broadcast shows the lock screen over the keyguard, and the slider
 * unlocks (with the unlock reward) or opens the campaign's page.
 */
@RunWith(RobolectricTestRunner::class)
class LockScreenTest {
    /**
     * Each test instance has its own server; the reset in end() is what stops the locker before
     * the next test activates again.
     */
    private val server = StubServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The point listener appends here, so the list holds every reward in the order it was
     * delivered.
     */
    private val points = mutableListOf<Int>()

    @Before
    fun start() {
        LockScreenTestSupport.activate(SimpleLockerActivity::class.java) { points.add(it) }
    }

    @After
    fun end() {
        BuzzScreenTestSupport.reset()
        server.recover()
    }

    @Test
    fun screenOffShowsTheLockScreenAndSlidingRightUnlocksWithTheReward() {
        val activity = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)

        // showWhenLocked is read from the activity's shadow; the lock screen must set it to appear
        // over the keyguard.
        assertTrue(shadowOf(activity).showWhenLocked)
        assertTrue(activity.findViewById<TextView>(R.id.lockerTime).text.isNotEmpty())
        // getCurrentCampaign is called by name through reflection. The campaign it returns
        // supplies the points, id and click URL that the later assertions compare against.
        val campaign = ReflectionHelpers.callInstanceMethod<Campaign>(activity, "getCurrentCampaign")
        assertNotNull(campaign)
        // The slider's unlock end shows what the campaign from the pool pays.
        assertEquals("+" + campaign.unlockPoints, activity.findViewById<TextView>(R.id.sliderRightText).text.toString())

        LockScreenTestSupport.slide(activity.findViewById(R.id.imageViewSlider), toRight = true)

        // Finishing is checked at once, but the reward comes later through the listener, so it is
        // polled.
        assertTrue(activity.isFinishing)
        assertTrue(BuzzScreenTestSupport.awaitMain { points.isNotEmpty() })
        // Exactly one reward, of 2 points, must have been delivered.
        assertEquals(listOf(2), points)
        // single requires exactly one unlock request. The space after the path keeps other paths
        // that begin with the same text from matching.
        val unlock = server.received().single { it.startsWith("POST /benefit/unlock ") }
        assertTrue(unlock.contains("click_campaign_id=" + campaign.id))
    }

    @Test
    fun slidingLeftOpensTheCampaignsLandingPage() {
        val activity = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)
        val campaign = ReflectionHelpers.callInstanceMethod<Campaign>(activity, "getCurrentCampaign")

        LockScreenTestSupport.slide(activity.findViewById(R.id.imageViewSlider), toRight = false)

        // Sliding left starts a view intent for the creative's click URL from the application, and
        // the lock screen stays open.
        val landing = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, landing.action)
        assertEquals(campaign.creative.clickUrl, landing.dataString)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aSlideCancelledOverTheUnlockEndNeitherUnlocksNorRewards() {
        val activity = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)

        // A parent takes the gesture over while the finger is on the unlock end.
        LockScreenTestSupport.slide(activity.findViewById(R.id.imageViewSlider), toRight = true, endAction = MotionEvent.ACTION_CANCEL)
        // The looper idles first, so any posted unlock work would already have run before the
        // negative checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
        assertFalse(server.received().any { it.startsWith("POST /benefit/unlock ") })
    }

    @Test
    fun anUntouchedLockScreenClosesAfterItsTimeoutAlsoOnceItWasPausedAndResumed() {
        // The controller is kept so the test can pause and resume the lock screen.
        val locker = LockScreenTestSupport.screenOffController<SimpleLockerActivity>(app)

        // Another window over the lock screen for a moment.
        locker.pause().resume()
        // Advances the looper by exactly the default timeout, measured from after the resume, so a
        // timer that restarts on resume would still have fired by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ScreenTurnOffTimer.DEFAULT_TIMEOUT_MILLIS))

        assertTrue(locker.get().isFinishing)
    }

    @Test
    fun feedLockScreenHoldsTheFeedBelowTheCampaignUntilBackOrItsCloseArrow() {
        // The unit has the feed on, and the user has given the privacy consent it waits for.
        BuzzScreen.getInstance().preferenceStore.putBoolean(BuzzScreen.KEY_FEED_ENABLED, true)
        PrivacyPreferenceStore(BuzzScreen.getInstance().preferenceStore).consentPrivacyPolicy = true
        val activity = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)
        val pager = activity.findViewById<VerticalViewPager>(R.id.bsLockerCampaignPager)
        val clock = activity.findViewById<View>(R.id.clockLayout)
        // Page 0 holds the campaign and page 1 the feed.
        assertEquals(0, pager.currentItem)
        assertNotNull(ReflectionHelpers.callInstanceMethod<Campaign>(activity, "getCurrentCampaign"))

        // Swiped up, the feed takes the screen and loads its categories from the server.
        pager.currentItem = 1
        assertFalse(clock.isShown)
        // single also asserts that the pager holds exactly one Feed child.
        val feed = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it is Feed } as Feed
        // The categories request shows that the feed began loading; without a trailing space the
        // match also allows a query string.
        assertTrue(BuzzScreenTestSupport.awaitMain { server.received().any { it.startsWith("GET /benefit/content/categories") } })
        // Back on the feed returns to the campaign page instead of finishing, and the clock shows
        // again.
        activity.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertTrue(clock.isShown)

        // The categories' close arrow also leaves the feed, which has its categories ready again.
        pager.currentItem = 1
        // Kept so it can be compared after the close: the feed must then hold a new categories
        // view, not this same object.
        val categories = feed.currentView!!
        categories.findViewById<View>(R.id.imageIcon).performClick()
        assertEquals(0, pager.currentItem)
        assertTrue(feed.currentView !== categories && feed.currentView!!.id == R.id.bsLayoutFeedCategories)
    }

    @Test
    fun tappingTheClockAsksForTheLocationThenOpensTheWeatherThere() {
        val activity = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)
        val weather = { activity.supportFragmentManager.findFragmentByTag("WeatherFragmentTag") }
        activity.findViewById<View>(R.id.clockLayout).performClick()
        // Without the permission the first tap only asks for coarse location, and no weather
        // fragment exists yet.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        assertEquals(null, weather())

        // The permission, an enabled network provider and a location are all in place before the
        // permission result is delivered, so the code handling that result finds a location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 37.5665; longitude = 126.978 })
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))

        val temperature = { (weather() as WeatherFragment?)?.view?.findViewById<TextView>(com.zenvitec.weather.R.id.currentTemperature)?.text?.toString() }
        // Polled because the fragment is created and filled only after asynchronous work.
        assertTrue(BuzzScreenTestSupport.awaitMain { temperature() == "21°" })
    }

    @Test
    fun withAHeadlineNewsConfigTheLockScreenShowsTheTicker() {
        // Set on the SDK before the screen-off, so the lock screen built afterwards has a ticker.
        BuzzScreen.getInstance().buzzHeadlineNewsConfig =
            BuzzHeadlineNewsConfig.Builder().deviceId("device-1").adId("ad-1").appId("app-1").unitId("unit-1").build()
        val activity = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)

        val title = activity.findViewById<TextView>(R.id.headlineNewsTitleView)
        // The expected title is the same first headline the ticker's own test expects from the
        // news server.
        assertTrue(BuzzScreenTestSupport.awaitMain { title.text.toString() == "City opens new riverside park to the public" })
        assertTrue(activity.findViewById<View>(R.id.buzzHeadlineNewsView).isShown)
    }

    @Test
    fun deactivationClosesTheLockScreenAndTheNextScreenOffShowsNone() {
        val activity = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)

        BuzzScreen.getInstance().deactivate()
        // The lock screen finishes some time after deactivation, so it is polled.
        assertTrue(BuzzScreenTestSupport.awaitMain { activity.isFinishing })

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // The receiver hands the broadcast to a background thread; give it half a second.
        val deadline = System.currentTimeMillis() + 500
        // awaitMain serves only as a half-second idle loop here: its condition turns true at the
        // deadline, and the return value is ignored.
        BuzzScreenTestSupport.awaitMain { System.currentTimeMillis() > deadline }
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}

/** Drives the lock screen as the device would: activation, the locker service, screen-off, touches. */
object LockScreenTestSupport {
    /**
     * Resets first, so activation always starts from a clean SDK even if an earlier test left one
     * active.
     */
    fun activate(lockerActivity: Class<out android.app.Activity>, onPoints: (Int) -> Unit): LockerService {
        BuzzScreenTestSupport.reset()
        val app = RuntimeEnvironment.getApplication()
        BuzzScreen.init(BuzzScreenTestSupport.APP_KEY, app, lockerActivity)
        BuzzScreenTestSupport.setUser()
        BuzzScreen.getInstance().setPointListener { onPoints(it) }
        BuzzScreen.getInstance().activate()
        // The pool is filled from the server's allocation once the device is registered.
        assertTrue(BuzzScreenTestSupport.awaitMain {
            // getCampaignCount is called by reflection on the locker's pool; the wait ends once it
            // is above zero.
            ReflectionHelpers.callInstanceMethod<Int>(BuzzLocker.getInstance().campaignPool, "getCampaignCount") > 0
        })
        return startLockerService(app)
    }

    /** Creates the locker service the activation asked Android to start, as Android would. */
    private fun startLockerService(app: Application): LockerService {
        // Takes queued service intents one by one, skipping any that are not for the locker
        // service; null means none was queued.
        var intent: Intent? = shadowOf(app).nextStartedService
        while (intent != null && intent.component?.className != LockerService::class.java.name) {
            intent = shadowOf(app).nextStartedService
        }
        assertNotNull("activation starts the locker service", intent)
        // Robolectric does not run started services, so the service is created and given its start
        // command here, with flags 0 and start id 1.
        return Robolectric.buildService(LockerService::class.java, intent).create().startCommand(0, 1).get()
    }

    /** Turns the screen off and brings up the lock screen the locker started. */
    fun <T : android.app.Activity> screenOff(app: Application): T = screenOffController<T>(app).get()

    /** As [screenOff], keeping the lock screen's controller to drive its lifecycle. */
    fun <T : android.app.Activity> screenOffController(app: Application): ActivityController<T> {
        // Clears earlier activity starts, so the intent found below is the one this broadcast
        // caused.
        shadowOf(app).clearNextStartedActivities()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        var started: Intent? = null
        // The lambda stores every intent it takes in started, so the one that ends the wait is the
        // one built below.
        assertTrue("the screen-off broadcast starts the lock screen", BuzzScreenTestSupport.awaitMain {
            started = shadowOf(app).nextStartedActivity
            started != null
        })
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(started!!.component!!.className) as Class<T>
        return Robolectric.buildActivity(activityClass, started).setup()
    }

    /** Drags the slider's pointer to one end and lets go (or has the gesture end with [endAction]). */
    fun slide(slider: ImageViewSlider, toRight: Boolean, endAction: Int = MotionEvent.ACTION_UP) {
        val pointer = slider.getPointerImageView()
        val end: View = slider.findViewById(if (toRight) R.id.sliderRightLayout else R.id.sliderLeftLayout)
        // Touches run along the pointer's vertical centre, starting at its horizontal centre and
        // ending at the centre of the chosen end. For example, a pointer with left 100 and width
        // 40 gives startX 120; an end with left 300 and width 60 gives endX 330; the middle move
        // lands at 225.
        val y = pointer.top + pointer.height / 2f
        val startX = pointer.left + pointer.width / 2f
        val endX = end.left + end.width / 2f
        val downTime = SystemClock.uptimeMillis()
        // All events share downTime, marking them as one gesture; the meta state is 0.
        fun event(action: Int, x: Float) = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        slider.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, startX))
        // A move to the midpoint first gives the slider a drag rather than a jump straight to the
        // end.
        slider.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, (startX + endX) / 2))
        slider.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, endX))
        slider.dispatchTouchEvent(event(endAction, endX))
    }
}
