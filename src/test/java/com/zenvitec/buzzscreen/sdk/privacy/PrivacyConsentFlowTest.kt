/*
 * Runs the privacy consent flow through the component's PrivacyManager against StubServer.
 * obtainConsent fetches the policy, shows PrivacyGrantConsentDialog, posts the answer and reports
 * an ObtainState; showRevokeConsentDialog posts the opposite answer. The tests read the outcome
 * from places that must agree: the listener result, the consent posts the server logged, the
 * privacy preference store and BuzzScreen.isFeedEnabled. Dialogs and network replies reach the
 * main looper after background work, so every step waits with waitUntil. init() in start() must
 * come before the component getters are used, since they read the locker instance.
 */
package com.zenvitec.buzzscreen.sdk.privacy

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.buzzscreen.sdk.allocation.data.model.SettingsResponse
import com.zenvitec.buzzscreen.sdk.StubRequests.posted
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StubServer

/**
 * The consent flow as the SDK runs it: BuzzScreen started against the stand-in server, its
 * privacy manager asks, and the dialogs post the answer through the SDK's own Retrofit.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyConsentFlowTest {
    private val server = StubServer.start()
    private lateinit var activity: Activity
    /**
     * result stays null until the manager calls back, which lets a test show that no answer came
     * at all.
     */
    private var result: PrivacyManager.ObtainState? = null
    private val listener = object : PrivacyManager.OnObtainConsentListener {
        override fun onResult(state: PrivacyManager.ObtainState) {
            result = state
        }
    }

    /**
     * Getters rather than stored values, so every read goes to the component created by the
     * current test's init().
     */
    private val component get() = BuzzLocker.getInstance().buzzScreenComponent
    private val store get() = component.privacyPreferenceStore()

    @Before
    fun start() {
        BuzzScreenTestSupport.init()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun end() {
        BuzzScreenTestSupport.reset()
        server.recover()
    }

    /**
     * Each post to the privacy route is a form; this keeps only its isConsented field, in the
     * order the server received them.
     */
    private fun consentPosts() = posted(server, "/benefit/policies/privacy").map { it["isConsented"] }

    /** Runs the main looper until [condition] holds, for at most 10 s. */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Each pass runs everything queued on the main looper, then sleeps 5 ms of real time
            // so network threads can post their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    /**
     * Waits until a dialog of type T is showing, then returns the last showing one of that type,
     * so an older dialog still on screen does not hide a newer one.
     */
    private inline fun <reified T : Dialog> shown(): T {
        waitUntil { ShadowDialog.getShownDialogs().any { it is T && it.isShowing } }
        return ShadowDialog.getShownDialogs().filterIsInstance<T>().last { it.isShowing }
    }

    /**
     * Confirm stays disabled until the consent box is ticked; asserting both states checks that
     * rule before the click that posts.
     */
    private fun agreeAndConfirm(dialog: Dialog) {
        val confirm = dialog.findViewById<Button>(R.id.buttonConfirm)
        assertFalse(confirm.isEnabled)
        dialog.findViewById<CheckBox>(R.id.checkboxConsent).performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
    }

    @Test
    fun consentIsAskedPostedAndRevoked() {
        // The allocation turned the feed on; nothing stored yet, so consent counts as required and keeps it off.
        BuzzScreen.getInstance().preferenceStore.putBoolean(SettingsResponse.KEY_FEED_ENABLED, true)
        // With the feed turned on but no consent stored, isFeedEnabled still reads false, so
        // consent gates the feed.
        assertTrue(store.isConsentRequired())
        assertFalse(BuzzScreen.getInstance().isFeedEnabled)

        component.privacyManager().obtainConsent(activity, BuzzScreenTestSupport.APP_KEY, listener)
        val grant = shown<PrivacyGrantConsentDialog>()
        assertEquals("Privacy policy", grant.findViewById<TextView>(R.id.textTitle).text.toString())
        agreeAndConfirm(grant)

        waitUntil { result != null }
        assertEquals(PrivacyManager.ObtainState.CONSENT, result)
        assertTrue(grant.isGranted)
        // There is exactly one post, with isConsented true; after it the store no longer requires
        // consent and the feed turns on.
        assertEquals(listOf("true"), consentPosts())
        assertFalse(store.isConsentRequired())
        assertTrue(BuzzScreen.getInstance().isFeedEnabled)

        var revoked = false
        component.privacyManager().showRevokeConsentDialog(activity, object : BuzzScreen.OnConsentRevokeListener {
            override fun onConsentRevoked() {
                revoked = true
            }

            override fun onCancelledByUser() = Unit
        })
        // The revoke dialog uses the same checkbox and confirm controls as the grant dialog.
        agreeAndConfirm(shown<PrivacyRevokeConsentDialog>())

        waitUntil { revoked }
        // The revoke posts false after the earlier true, and consent is required again, which
        // turns the feed back off.
        assertEquals(listOf("true", "false"), consentPosts())
        assertTrue(store.isConsentRequired())
        assertFalse(BuzzScreen.getInstance().isFeedEnabled)
    }

    @Test
    fun aFailedPostKeepsTheDialogOpenAndNothingGranted() {
        component.privacyManager().obtainConsent(activity, BuzzScreenTestSupport.APP_KEY, listener)
        val grant = shown<PrivacyGrantConsentDialog>()
        // The failure is injected after the dialog is shown, so the policy fetch succeeds and only
        // the consent post fails.
        server.fail("/benefit/policies/privacy", 500)

        agreeAndConfirm(grant)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(activity.getString(R.string.buzzscreen_network_error_retry), ShadowToast.getTextOfLatestToast())
        // On a failed post the dialog stays open for a retry, the grant is not recorded and the
        // listener is never called.
        assertTrue(grant.isShowing)
        assertFalse(grant.isGranted)
        assertNull(result)
        assertTrue(store.isConsentRequired())
    }

    @Test
    fun aFailedPolicyFetchIsReportedAsANetworkError() {
        server.fail("/benefit/policies/privacy", 503)

        component.privacyManager().obtainConsent(activity, BuzzScreenTestSupport.APP_KEY, listener)

        waitUntil { result != null }
        // When the policy fetch itself fails, the listener gets NETWORK_ERROR and no grant dialog
        // is shown.
        assertEquals(PrivacyManager.ObtainState.NETWORK_ERROR, result)
        assertTrue(ShadowDialog.getShownDialogs().none { it is PrivacyGrantConsentDialog })
    }
}
