/*
 * Checks the cash-button wiring through static fields on BuzzCashButton. init stores
 * initializeParams, whose context callbacks read the SDK's user profile when called. The service's
 * activate stores activeUserId. The user and device id are set after init, which shows the
 * callbacks do not capture values at set-up. The fallback service is checked last, against the
 * activeUserId left by the real activate, so the order of the steps matters.
 */
package com.zenvitec.buzzscreen.sdk.cashbutton

import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.cashbutton.internal.NotIntegratedBuzzCashButtonService
import com.zenvitec.feature.cashbutton.BuzzCashButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The cash button: the SDK sets up the cash-button module (here its stand-in) when it starts, handing it what it asks
 * about the user, and the lock screen activates it for the user on screen.
 */
@RunWith(RobolectricTestRunner::class)
class BuzzCashButtonTest {
    @After
    fun tearDown() = BuzzScreenTestSupport.reset()

    @Test
    fun theModuleIsSetUpAtStartAndActivatedForTheUser() {
        val buzzScreen = BuzzScreenTestSupport.init()
        // The !! fails the test if starting the SDK never set the module up.
        val initialized = BuzzCashButton.initializeParams!!
        assertSame(RuntimeEnvironment.getApplication(), initialized.application)

        BuzzScreenTestSupport.setUser()
        // Stored as an Int; loadDeviceId hands it back as the string "1001".
        buzzScreen.userProfile.userDeviceId = 1001
        // The module reads the user from the SDK when it asks, not at set-up.
        assertEquals(BuzzScreenTestSupport.APP_KEY, initialized.context.loadAppId())
        // Both the app id and the unit id come back as the app key.
        assertEquals(BuzzScreenTestSupport.APP_KEY, initialized.context.loadUnitId())
        assertEquals("1001", initialized.context.loadDeviceId())
        // "user-7" is the user that setUser signs in.
        assertEquals("user-7", initialized.context.loadUserId())

        // With the module present, the factory's service reports itself integrated.
        val service = BuzzCashButtonServiceFactory().build()
        assertTrue(service.isIntegrated())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        service.activate(activity)
        assertEquals("user-7", BuzzCashButton.activeUserId)

        // Without the module the code's fallback only logs.
        val fallback = NotIntegratedBuzzCashButtonService()
        assertFalse(fallback.isIntegrated())
        // The user changes first, so an activate by the fallback would move activeUserId to
        // "user-8"; staying at "user-7" shows it did not.
        buzzScreen.userProfile.userId = "user-8"
        fallback.activate(activity)
        assertEquals("user-7", BuzzCashButton.activeUserId)
    }
}
