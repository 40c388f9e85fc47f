/*
 * Tests RouletteManager in two forms. One is the manager the component builds, whose buzzRoulette
 * field holds an IntegratedRoulette; the other is built by hand around UnintegratedRoulette and
 * reuses the real manager's auth manager, external-profile use case and config store. A successful
 * launch posts to the sessions route and leaves a profile set in the roulette module, and the
 * ticket count from getNotificationCount drives RouletteButton's badge. setUp gives the user a
 * device id and sets the user before any launch, and the LOCKSCREEN_ROULETTE_ENABLED config flag
 * decides whether a launch is refused.
 */
package com.zenvitec.buzzscreen.sdk.roulette

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore
import com.zenvitec.buzzscreen.sdk.roulette.interactor.IntegratedRoulette
import com.zenvitec.buzzscreen.sdk.roulette.interactor.UnintegratedRoulette
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteButton
import com.zenvitec.buzzscreen.sdk.roulette.view.RouletteStartListener
import com.zenvitec.locker.BuzzLocker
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
import org.robolectric.util.ReflectionHelpers
import stubs.StubServer

/**
 * The lock screen's roulette: launched through the roulette module when the app bundles it (here its stand-in), after
 * an auth session and the user's external profile from the stand-in server; its button shows the ticket badge. Without
 * the module the code's fallback refuses every call.
 */
@RunWith(RobolectricTestRunner::class)
class RouletteTest {
    private val server = StubServer.start()
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        BuzzScreenTestSupport.init().userProfile.userDeviceId = 1001
        BuzzScreenTestSupport.setUser()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.recover()
        BuzzScreenTestSupport.reset()
    }

    private fun manager(): RouletteManager = BuzzLocker.getInstance().buzzScreenComponent.rouletteManger()

    /** Launches as the lock screen does and returns the failure, or null on success. */
    private fun launch(manager: RouletteManager): Throwable? {
        var done = false
        var failure: Throwable? = null
        // Only the error callback records a failure; a value emitted on success is ignored, so a
        // successful launch returns null here.
        manager.launchRoulette(activity, BuzzScreenTestSupport.APP_KEY, BuzzScreenTestSupport.APP_KEY, "user-7", "ad-id-1")
            .subscribe({ done = true }, { failure = it; done = true })
        // The outcome arrives on the main looper, so awaitMain runs it until done is set.
        assertTrue("launch ended", BuzzScreenTestSupport.awaitMain { done })
        return failure
    }

    @Test
    fun theModuleLaunchesTheRouletteAndItsButtonShowsTheTicketBadge() {
        val manager = manager()
        // Reading the private field confirms that the component chose the integrated
        // implementation.
        assertTrue(ReflectionHelpers.getField<Any>(manager, "buzzRoulette") is IntegratedRoulette)

        assertNull(launch(manager))
        assertTrue(server.received().any { it.startsWith("POST /benefit/sessions") })
        // The module holds the user's external profile (fetched from externals/examplepartner/external_profile).
        assertTrue(com.zenvitec.buzzroulette.BuzzRoulette.isProfileSet())

        val button = RouletteButton(activity, Robolectric.buildAttributeSet().build())
        val badge = button.findViewById<View>(R.id.countNotificationBadgeLayout)
        val count = button.findViewById<TextView>(R.id.countNotificationBadge)
        val ninePlus = button.findViewById<View>(R.id.countNotificationBadgeNinePlus)
        // A new button keeps its badge hidden until a count is given.
        assertEquals(View.GONE, badge.visibility)
        val tickets = manager.getNotificationCount().blockingGet()
        // The count comes from the module, so only its range is asserted; 1 to 9 keeps the plain
        // number shown and leaves room for the decrement below.
        assertTrue(tickets in 1..9)
        button.updateNotificationBadge(tickets)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("$tickets", count.text.toString())

        // Starting the game spends a ticket.
        var started = false
        manager.startRoulette(activity, object : RouletteStartListener {
            override fun onStarted() { started = true }
            override fun onFailed(throwable: Throwable) {}
        })
        // onStarted has already run by the time startRoulette returns, so no waiting is needed.
        assertTrue(started)
        button.updateNotificationBadge(manager.getNotificationCount().blockingGet())
        // One start lowers the count by exactly one.
        assertEquals("${tickets - 1}", count.text.toString())

        // Ten or more tickets show "9+", none hides the badge.
        button.updateNotificationBadge(12)
        // 12 is more than 9, so the "9+" view shows and the number view hides; a count of 0 then
        // hides the whole badge.
        assertEquals(View.VISIBLE, ninePlus.visibility)
        assertEquals(View.GONE, count.visibility)
        button.updateNotificationBadge(0)
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun withoutTheModuleTheFallbackRefusesAndADisabledSwitchFailsAfterOneRetry() {
        val real = manager()
        // The fallback shares the real manager's collaborators, read from private fields, so only
        // the roulette implementation differs.
        val fallback = RouletteManager(
            UnintegratedRoulette(),
            ReflectionHelpers.getField(real, "authManager"),
            ReflectionHelpers.getField(real, "externalProfileUseCase"),
            ReflectionHelpers.getField(real, "configPreferenceStore"),
        )
        // The fallback returns its refusal as the emitted value, not as an error, so blockingGet
        // returns the Throwable itself.
        assertEquals("BuzzRoulette is NOT integrated.", fallback.launchRoulette(activity, "a", "u", "user-7", "ad").blockingGet()?.message)
        // getNotificationCount fails with an error instead of emitting a count.
        fallback.getNotificationCount().test().assertErrorMessage("BuzzRoulette is NOT available.")
        var called = false
        fallback.startRoulette(activity, object : RouletteStartListener {
            override fun onStarted() { called = true }
            override fun onFailed(throwable: Throwable) { called = true }
        })
        // startRoulette on the fallback calls neither listener method.
        assertFalse(called)
        // None of the fallback's calls reached the server.
        assertFalse(server.received().any { it.contains("/sessions") || it.contains("external_profile") })

        // The unit switched the roulette off (remote config): the launch fails, once more with a new session.
        com.zenvitec.buzzscreen.sdk.BuzzScreen.getInstance().preferenceStore
            .putBoolean(ConfigPreferenceStore.PrefKeys.LOCKSCREEN_ROULETTE_ENABLED, false)
        fun sessions() = server.received().count { it.startsWith("POST /benefit/sessions") }
        val before = sessions()
        // With the switch off, the launch fails with the config message, and the session count
        // rises by 2: one for the first attempt and one for the retry with a new session.
        assertEquals("Roulette enabled from Zenvitec is FALSE", launch(real)?.message)
        assertEquals(before + 2, sessions())
    }
}
