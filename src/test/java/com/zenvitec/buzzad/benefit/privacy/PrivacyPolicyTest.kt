/*
 * Drives the consent screen end to end under Robolectric. openFeed initialises the SDK, signs in
 * and waits until the privacy-policy manager reports that consent is required. It then shows the
 * feed and builds both the hub activity and the consent activity the hub starts in turn. The tests
 * press the consent screen's buttons or back, then check the manager's accepted flag, which
 * activities finish, and that the feed list fills once consent is given. server.recover() runs
 * after every test.
 */
package com.zenvitec.buzzad.benefit.privacy

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.BenefitTestSupport
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubActivity
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyTest {
    private val server = BenefitTestSupport.server()

    @After
    fun recover() = server.recover()

    /**
     * Looked up on every call rather than kept in a field, so each test reads the manager of the
     * SDK instance it has just initialised.
     */
    private fun manager() = BuzzAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyManager()

    /** Opens the feed as the app does; the consent screen comes first. */
    private fun openFeed(): Pair<ActivityController<BenefitHubActivity>, ActivityController<PrivacyPolicyActivity>> {
        BenefitTestSupport.initSdk()
        BenefitTestSupport.signIn()
        // The app's remote config turns the consent screen on.
        BenefitTestSupport.waitUntil { manager().isConsentRequired() }
        val app = RuntimeEnvironment.getApplication()
        BuzzAdFeed.Builder().build().show(app)
        // show only records an intent on the application's shadow; the hub is built from that
        // recorded intent, and setup() takes it through create, start and resume.
        val hub = Robolectric.buildActivity(BenefitHubActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The resumed hub starts the consent activity itself. Its intent is taken from the hub's
        // shadow so that both activities exist at once, which lets the tests watch the hub after
        // the consent screen is done.
        val next = shadowOf(hub.get()).nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, next.component!!.className)
        return hub to Robolectric.buildActivity(PrivacyPolicyActivity::class.java, next).setup()
    }

    @Test
    fun grantingAfterTickingTheBoxContinuesToTheFeed() {
        val (hub, privacy) = openFeed()
        val screen = privacy.get()

        // Pressing grant before the box is ticked is the negative case: it must neither record
        // consent nor close the screen.
        screen.findViewById<android.view.View>(R.id.privacyPolicyGrantButton).performClick()
        assertFalse("no consent without the tick", manager().isAccepted())
        assertFalse(screen.isFinishing)

        screen.findViewById<android.view.View>(R.id.privacyPolicyCheckImageView).performClick()
        screen.findViewById<android.view.View>(R.id.privacyPolicyGrantButton).performClick()

        assertTrue(manager().isAccepted())
        assertTrue(screen.isFinishing)
        val list = hub.get().findViewById<RecyclerView>(com.zenvitec.buzzad.benefit.presentation.feed.R.id.feedRecyclerView)
        // The list is filled asynchronously after consent lets the hub go on, so the adapter count
        // is polled until it is exactly three.
        BenefitTestSupport.waitUntil { (list.adapter?.itemCount ?: 0) == 3 }
        assertFalse(hub.get().isFinishing)
    }

    @Test
    fun exitRevokesAndClosesTheFeed() {
        val (hub, privacy) = openFeed()
        privacy.get().findViewById<android.view.View>(R.id.privacyPolicyExitButton).performClick()

        assertFalse(manager().isAccepted())
        assertTrue(privacy.get().isFinishing)
        // The hub finishes some time after the exit press, so it is polled rather than asserted at
        // once.
        BenefitTestSupport.waitUntil { hub.get().isFinishing }
    }

    @Test
    fun backRevokesAGrantedConsent() {
        BenefitTestSupport.initSdk()
        // Consent is granted before the screen exists, with no sign-in or feed, so only the back
        // press acts on an already accepted state.
        manager().grantConsent()
        val privacy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup()

        // Goes through the dispatcher so any registered back callback runs, as a real back press
        // would.
        privacy.get().onBackPressedDispatcher.onBackPressed()

        assertFalse(manager().isAccepted())
        assertTrue(privacy.get().isFinishing)
    }
}
