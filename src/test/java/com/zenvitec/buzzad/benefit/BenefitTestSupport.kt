/*
 * Shared setup for the SDK's Robolectric tests. Each test class starts the StubServer, and tests
 * call initSdk before signIn or grantPrivacyConsent, since those go through the initialised SDK's
 * singletons. Results that arrive through callbacks are then awaited with waitUntil, which drives
 * the main looper and fails the test after ten seconds. showWindow is for tests whose ad views
 * must count as on screen.
 */
package com.zenvitec.buzzad.benefit

import android.os.Looper
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import org.junit.Assert.assertTrue
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** What the ad SDK's tests share: the stand-in server, an initialised SDK, and bounded waits. */
object BenefitTestSupport {
    const val APP_ID = "248811936615370"
    const val FEED_UNIT_ID = "351144679240641"
    const val NATIVE_UNIT_ID = "335840011929076"

    /**
     * Each call starts a StubServer; test classes keep the result so they can fail endpoints and
     * recover it after each test.
     */
    fun server(): StubServer = StubServer.start()

    /** Initialises the SDK as the app does: app id and default feed. */
    fun initSdk() {
        // A server is started before the SDK is initialised; the returned instance is not kept
        // here.
        server()
        BuzzAdBenefit.init(
            RuntimeEnvironment.getApplication(),
            BuzzAdBenefitConfig.Builder(APP_ID).setDefaultFeedConfig(FeedConfig.Builder(FEED_UNIT_ID).build()).build(),
        )
    }

    /** Signs a user in and waits for the session. */
    fun signIn(userId: String = "user-1") {
        // Only onSuccess sets this. A failed session leaves it false, so the wait below fails its
        // assertion after ten seconds.
        var ready = false
        BuzzAdBenefit.setUserProfile(
            UserProfile.Builder().userId(userId).gender(UserProfile.Gender.FEMALE).birthYear(1990).build(),
            object : SessionReadyListener {
                override fun onSuccess() {
                    ready = true
                }

                override fun onFailure(e: Throwable) = Unit
            },
        )
        waitUntil { ready }
    }

    /** The user's answer to the privacy consent screen, as the screen stores it. */
    fun grantPrivacyConsent() = BuzzAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyManager().grantConsent()

    /** Plays the window manager: shows or hides the activity's window (Robolectric leaves it hidden). */
    fun showWindow(activity: android.app.Activity, shown: Boolean) =
        (activity.window.decorView.parent as android.view.ViewRootImpl).dispatchAppVisibility(shown)

    /** Runs the main looper until [condition] holds, at most ten seconds. */
    fun waitUntil(condition: () -> Boolean) {
        // Wall-clock deadline: the looper time that idleFor advances below doesn't count toward
        // the ten seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Moves the main looper's clock a frame on, so view traversals (layout, pre-draw) run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // A real sleep lets work on other threads progress before the condition is checked
            // again.
            Thread.sleep(10)
        }
        // One last idle runs whatever was posted by the final pass, so callers get a settled
        // looper even when the condition already held on entry.
        shadowOf(Looper.getMainLooper()).idle()
        // The condition is read again after that idle, so a timeout fails here with the message
        // instead of returning quietly.
        assertTrue("condition not met in time", condition())
    }
}
