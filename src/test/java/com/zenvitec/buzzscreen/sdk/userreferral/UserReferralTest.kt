/*
 * Exercises the lock-screen provider's user read and referral post against StubServer, along with
 * the families-policy gate in front of both. The provider is a getter, so every use fetches it
 * from the current BuzzLocker instance after init() rather than from a copy captured when the
 * class was built. Device 1001 has a user record on the server and 2002 has none; the 2002 failure
 * must still carry a message.
 */
package com.zenvitec.buzzscreen.sdk.userreferral

import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.StubRequests.await
import com.zenvitec.buzzscreen.sdk.StubRequests.posted
import com.zenvitec.locker.BuzzLocker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import java.util.Calendar

/** User referral: the lock screen reads the device's referral record and posts the referrer's code. */
@RunWith(RobolectricTestRunner::class)
class UserReferralTest {
    private val server = StubServer.start()
    private val provider get() = BuzzLocker.getInstance().lockScreenProvider

    @Before
    fun start() {
        BuzzScreenTestSupport.init()
    }

    @After
    fun end() {
        BuzzScreenTestSupport.reset()
        server.recover()
    }

    @Test
    fun theUserIsReadAndTheReferrerCodePosted() {
        // values().single() fails unless exactly one user is emitted, so the use case is checked
        // as a source of a single value.
        val user = await(provider.getUserUserCase.execute(1001)).assertComplete().values().single()
        assertEquals("TRX1001", user.deviceUser.code)
        assertEquals(1001, user.deviceUser.deviceId)
        assertTrue(user.rewardConfig.enabled)
        assertEquals(300, user.rewardConfig.amount)

        await(provider.postUserReferralUseCase.execute(1001, "FRIEND42")).assertComplete()
        assertEquals("FRIEND42", posted(server, "/benefit/users/1001/referral").single()["code"])
    }

    @Test
    fun aChildUnderTheFamiliesPolicyNeverReachesTheServer() {
        // A birth year ten years back, combined with families mode turned on, puts the user under
        // the age policy; both are set before either use case runs.
        BuzzScreenTestSupport.setUser(birthYear = Calendar.getInstance().get(Calendar.YEAR) - 10)
        BuzzScreen.getInstance().setFamiliesPolicyModeEnabled(true)

        await(provider.getUserUserCase.execute(1001)).assertError { it.message!!.startsWith("[GOOGLE_AGE_POLICY]") }
        await(provider.postUserReferralUseCase.execute(1001, "FRIEND42")).assertError { it.message!!.startsWith("[GOOGLE_AGE_POLICY]") }
        // No request under /benefit/users/ is logged, so for both use cases the age check happens
        // before any network call.
        assertTrue(server.received().none { it.contains("/benefit/users/") })
    }

    @Test
    fun anUnknownUserFailsWithTheStatusMessage() {
        await(provider.getUserUserCase.execute(2002)).assertError { !it.message.isNullOrEmpty() }
    }
}
