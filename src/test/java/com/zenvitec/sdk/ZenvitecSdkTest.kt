/*
 * Exercises the ZenvitecSdk facade, which starts two SDKs and passes one user profile to both,
 * recording each listener callback in events. Before each test, the facade's stored application
 * and unit id are cleared by reflection. A test then initializes the facade with a benefit config,
 * sets or clears the user, and checks what each underlying SDK reports. Session readiness and
 * failure arrive later, so those are polled with waitUntil while the main looper is idled.
 */
package com.zenvitec.sdk

import android.os.Looper
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
// A plain Application: the app's own one starts every SDK, and these tests start the ones they use.
@Config(application = Application::class)
class ZenvitecSdkTest {
    /**
     * Filled in call order by the listener, and cleared between steps so each step's assertions
     * see only their own callbacks.
     */
    private val events = mutableListOf<String>()
    private val listener = object : ZenvitecSetUserProfileListener {
        override fun loggedIn() {
            events.add("loggedIn")
        }

        override fun loggedOut() {
            events.add("loggedOut")
        }

        override fun onSessionReady() {
            // Guarded by the lock on events, the same one the waitUntil conditions take when they
            // read the list.
            synchronized(events) { events.add("sessionReady") }
        }

        override fun onFailure(errorType: ZenvitecSetUserProfileListener.ErrorType) {
            synchronized(events) { events.add("failure:$errorType") }
        }
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Waits at most 10 s, idling the main looper and sleeping 10 ms between checks, roughly
        // 1,000 rounds. The last check decides and reports the callbacks seen.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("condition not met in time: $events", condition())
    }

    /** The SDK facade is one object per process: another test class (the app's) may have started it already. */
    @org.junit.Before
    fun notYetInitialized() {
        for (name in listOf("application", "unitId")) {
            // Both fields are private, so each is made accessible and set to null on the object
            // instance itself.
            ZenvitecSdk::class.java.getDeclaredField(name).apply { isAccessible = true }.set(ZenvitecSdk, null)
        }
    }

    @Test
    fun initializeStartsBothSdksAndTheUserProfileReachesBoth() {
        StubServer.start()
        ZenvitecSdk.setUserProfile("user-9", listener = listener)
        // Before initialize, the failure is reported at once, inside the call.
        assertEquals(listOf("failure:NOT_INITIALIZED"), events)

        ZenvitecSdk.initialize(
            RuntimeEnvironment.getApplication(),
            BuzzAdBenefitConfig.Builder("248811936615370").setDefaultFeedConfig(FeedConfig.Builder("351144679240641").build()).build(),
        )
        assertTrue(ZenvitecSdk.isInitialized)

        events.clear()
        ZenvitecSdk.setUserProfile("user-9", UserProfile.Gender.FEMALE, 1990, true, "tier" to "gold", listener)
        // loggedIn comes first, before the session, which is awaited separately below.
        assertEquals("loggedIn", events.first())
        assertTrue(ZenvitecSdk.isUserProfileSet)
        // The boolean and the extra pair reach the other SDK's user; the gender and birth year are
        // not part of this check.
        assertEquals(BuzzBoosterUser("user-9", true, mapOf("tier" to "gold")), BuzzBooster.getUser())
        assertEquals("user-9", BuzzAdBenefit.getUserProfile()?.userId)
        waitUntil { synchronized(events) { "sessionReady" in events } }

        events.clear()
        ZenvitecSdk.setUserProfile(null, listener = listener)
        assertEquals(listOf("loggedOut"), events)
        assertFalse(ZenvitecSdk.isUserProfileSet)
        assertNull(BuzzBooster.getUser())
        assertNull(BuzzAdBenefit.getUserProfile())
    }

    @Test
    fun aSessionThatCannotBeMadeIsReportedToTheListener() {
        val server = StubServer.start()
        // Failing the session path before initialize makes SESSION_FAILED the outcome the listener
        // must get; finally recovers the server even when the wait fails.
        server.fail("/benefit/sessions", 500)
        try {
            ZenvitecSdk.initialize(
                RuntimeEnvironment.getApplication(),
                BuzzAdBenefitConfig.Builder("248811936615370").setDefaultFeedConfig(FeedConfig.Builder("351144679240641").build()).build(),
            )
            ZenvitecSdk.setUserProfile("user-10", listener = listener)
            waitUntil { synchronized(events) { "failure:SESSION_FAILED" in events } }
        } finally {
            server.recover()
        }
    }
}
