/*
 * Drives SimpleLockerActivity through its first lock screens to check the order of onboarding:
 * privacy consent, then the interactive guide, then the image tutorial, then neither. Each lock
 * screen is produced as on a device, by broadcasting SCREEN_OFF and building the activity from the
 * intent the SDK starts in response. Guide completion is read back through
 * LockerInteractiveGuidePreferenceHelper on the SDK's preference store, which is how the state
 * carries from one lock screen to the next.
 */
package com.zenvitec.buzzscreen.sdk.tutorial

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.zenvitec.buzzscreen.sdk.privacy.PrivacyGrantConsentDialog
import org.robolectric.shadows.ShadowDialog
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.LockScreenTestSupport
import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.buzzscreen.sdk.SimpleLockerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * The first lock screens teach the user: the interactive guide walks through a landing and an
 * unlock on the first one, the image tutorial shows on the next, and after that neither does.
 */
@RunWith(RobolectricTestRunner::class)
class LockerTutorialTest {
    private val server = StubServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // lockScreen() depends on this activation, because it asserts that the SDK starts an
        // activity after SCREEN_OFF; the empty block adds no extra setup.
        LockScreenTestSupport.activate(SimpleLockerActivity::class.java) {}
    }

    @After
    fun end() {
        BuzzScreenTestSupport.reset()
        server.recover()
    }

    private fun lockScreen(): org.robolectric.android.controller.ActivityController<SimpleLockerActivity> {
        // Clearing first makes sure the intent picked up below comes from this broadcast, and not
        // from an earlier lock screen or a landing page started by a previous step.
        shadowOf(app).clearNextStartedActivities()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        var started: Intent? = null
        // The start is polled on the main looper rather than read at once; assertTrue fails the
        // test if no activity starts in time.
        assertTrue(BuzzScreenTestSupport.awaitMain {
            started = shadowOf(app).nextStartedActivity
            started != null
        })
        // setup() runs create, start, resume and visible, so the activity is fully shown before
        // any check reads its views.
        return Robolectric.buildActivity(SimpleLockerActivity::class.java, started).setup()
    }

    @Test
    fun theGuideLeadsThroughALandingAndAnUnlockThenTheImageTutorialShowsOnce() {
        // The very first lock screen asks for the privacy consent; the guides wait until it is given.
        val consentScreen = lockScreen().get()
        assertTrue(BuzzScreenTestSupport.awaitMain { ShadowDialog.getShownDialogs().any { it is PrivacyGrantConsentDialog && it.isShowing } })
        val consent = ShadowDialog.getShownDialogs().filterIsInstance<PrivacyGrantConsentDialog>().last()
        assertNull(consentScreen.supportFragmentManager.findFragmentByTag("LockerInteractiveGuideFragment"))
        // The checkbox is ticked before confirm is pressed, the order a user would follow;
        // isGranted is then awaited, so granting may finish on a later main-looper pass.
        consent.findViewById<CheckBox>(R.id.checkboxConsent).performClick()
        consent.findViewById<Button>(R.id.buttonConfirm).performClick()
        assertTrue(BuzzScreenTestSupport.awaitMain { consent.isGranted })

        val first = lockScreen()
        val activity = first.get()
        val guide = activity.supportFragmentManager.findFragmentByTag("LockerInteractiveGuideFragment")
        assertNotNull("the first lock screen shows the interactive guide", guide)
        val guideText = activity.findViewById<TextView>(R.id.guideText)
        assertEquals(activity.getString(R.string.buzzscreen_guide_swipe_up), guideText.text.toString())

        // The next button moves the guide from its first step (swipe up) to the slide-to-landing
        // step.
        activity.findViewById<View>(R.id.nextButton).performClick()
        assertEquals(activity.getString(R.string.buzzscreen_guide_slide_to_landing), guideText.text.toString())

        // Sliding left is the landing gesture, and the guide lets it through, as the ACTION_VIEW
        // intent started for the page shows.
        LockScreenTestSupport.slide(activity.findViewById(R.id.imageViewSlider), toRight = false)
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
        // The user comes back from the page to the lock screen.
        first.pause().resume()
        // The unlock step is expected only once the activity has been resumed.
        assertEquals(activity.getString(R.string.buzzscreen_guide_slide_to_unlock), guideText.text.toString())

        LockScreenTestSupport.slide(activity.findViewById(R.id.imageViewSlider), toRight = true)
        assertTrue("the guide lets the unlock through", activity.isFinishing)
        // Completion is stored in the SDK's preference store, and the next lock screen reads it
        // there to skip the guide.
        assertTrue(LockerInteractiveGuidePreferenceHelper(com.zenvitec.buzzscreen.sdk.BuzzScreen.getInstance().preferenceStore).isCompleted)

        // Second lock screen: the guide is gone and the image tutorial appears, with its button
        // reading next and then done.
        val second = lockScreen().get()
        assertNull(second.supportFragmentManager.findFragmentByTag("LockerInteractiveGuideFragment"))
        val next = second.findViewById<TextView>(R.id.tutorialNext)
        assertEquals(second.getString(R.string.buzzscreen_tutorial_next), next.text.toString())
        next.performClick()
        assertEquals(second.getString(R.string.buzzscreen_tutorial_done), next.text.toString())
        next.performClick()
        // Idling lets the work posted by the done click run before the test checks that the
        // tutorial view is gone.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull("the tutorial is gone once finished", second.findViewById<View>(R.id.tutorialNext))

        // Third lock screen: both onboarding steps are spent, so neither view is present.
        val third = lockScreen().get()
        assertNull(third.findViewById<View>(R.id.tutorialNext))
        assertNull(third.supportFragmentManager.findFragmentByTag("LockerInteractiveGuideFragment"))
    }
}
