/*
 * Tests the session life cycle. Setting a profile gets a session key from the server, which
 * becomes both the profile's session key and the auth manager's token, and sends the session-ready
 * broadcast. Setting a null profile clears both at once and posts a single SessionChangedEvent
 * with no profile. A failed session request reaches the listener's onFailure, leaves no token and
 * keeps the profile.
 */
package com.zenvitec.buzzad.benefit

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.event.SessionChangedEvent
import com.zenvitec.lib.rxbus.RxBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BuzzAdBenefitSessionTest {
    private val server = BenefitTestSupport.server()

    @After
    fun recover() = server.recover()

    @Test
    fun initSignsInAndAnnouncesTheSession() {
        BenefitTestSupport.initSdk()
        var received = 0
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received++
            }
        }
        // Registered before signIn, so the broadcast counted below can only come from this
        // sign-in.
        BuzzAdBenefit.registerSessionReadyBroadcastReceiver(RuntimeEnvironment.getApplication(), receiver)

        BenefitTestSupport.signIn("user-1")
        BenefitTestSupport.waitUntil { received == 1 }

        val profile = BuzzAdBenefit.getUserProfile()!!
        assertEquals("user-1", profile.userId)
        // The key from the session response is copied into the profile and, below, into the auth
        // token.
        assertEquals("stub-benefit-session-key", profile.sessionKey)
        assertEquals(1001, profile.userDeviceId)
        assertEquals("stub-benefit-session-key", BuzzAdBenefitBase.getInstance().core.authManager.authToken)
        // Unregistered so the receiver doesn't count broadcasts from later sign-ins.
        BuzzAdBenefit.unregisterSessionReadyBroadcastReceiver(receiver)
    }

    @Test
    fun aReadySessionIsAnnouncedAtOnceAndSignOutClearsIt() {
        BenefitTestSupport.initSdk()
        BenefitTestSupport.signIn("user-2")
        var received = false
        BuzzAdBenefit.registerSessionReadyBroadcastReceiver(RuntimeEnvironment.getApplication(), object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received = true
            }
        })
        // No wait: with a session already ready, registering a receiver delivers the broadcast
        // before the call returns.
        assertTrue(received)

        val changes = ArrayList<SessionChangedEvent>()
        // Subscribed before sign-out so the change event is caught; disposed at the end so it
        // doesn't collect events from later tests.
        val subscription = RxBus.register(SessionChangedEvent::class.java).subscribe { changes.add(it) }
        BuzzAdBenefit.setUserProfile(null)

        // Sign-out is synchronous: profile, token and the one event are all in place without
        // waiting.
        assertNull(BuzzAdBenefit.getUserProfile())
        assertNull(BuzzAdBenefitBase.getInstance().core.authManager.authToken)
        assertEquals(1, changes.size)
        assertNull(changes[0].userProfile)
        subscription.dispose()
    }

    @Test
    fun aFailedSessionRequestReportsTheFailureAndKeepsNoToken() {
        BenefitTestSupport.initSdk()
        // Starts from no session, so a null token at the end can't be left over from an earlier
        // sign-in.
        BuzzAdBenefit.setUserProfile(null)
        // Failed before setUserProfile, so the session request it triggers gets a 500.
        server.fail("/benefit/sessions", 500)
        var failure: Throwable? = null
        BuzzAdBenefit.setUserProfile(
            UserProfile.Builder().userId("user-3").build(),
            object : SessionReadyListener {
                override fun onSuccess() = Unit

                override fun onFailure(e: Throwable) {
                    failure = e
                }
            },
        )
        BenefitTestSupport.waitUntil { failure != null }
        assertNull(BuzzAdBenefitBase.getInstance().core.authManager.authToken)
        // The profile stays set even though no session was obtained.
        assertEquals("user-3", BuzzAdBenefit.getUserProfile()!!.userId)
    }
}
