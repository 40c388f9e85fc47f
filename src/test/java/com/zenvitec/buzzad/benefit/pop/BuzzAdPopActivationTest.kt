/*
 * Tests pop activation with PopTestSupport, which initialises the SDK with the pop, sets which
 * permissions are granted and is reset after each test. The first test handles the permission
 * screen by hand, building it from the intent that activation starts. The second writes the old
 * pop's keys to the preference store named after the app id before init, then checks that init
 * keeps the user's choice.
 */
package com.zenvitec.buzzad.benefit.pop

import android.os.Looper
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BenefitTestSupport
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.PopTestSupport.app
import com.zenvitec.buzzad.benefit.pop.permission.BuzzPermissionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Activation's rules: without the overlay permission the permission screen asks first, and a
 * refusal fails the activation (with its reason) and leaves the pop off; an app updated from the
 * old pop keeps the user's choice.
 */
@RunWith(RobolectricTestRunner::class)
class BuzzAdPopActivationTest {
    @After
    fun tearDown() = PopTestSupport.reset()

    @Test
    fun refusingTheOverlayPermissionFailsTheActivationAndLeavesThePopOff() {
        PopTestSupport.initSdkWithPop()
        PopTestSupport.grantPermissions(overlay = false)
        var failure: Throwable? = null
        BuzzAdPop.getInstance().activate(object : BuzzAdPop.PopActivateListener {
            // Throwing here turns an unexpected activation into a test failure.
            override fun onActivated() = throw AssertionError("activated without the overlay permission")

            override fun onActivationFailed(e: Throwable) {
                failure = e
            }
        })
        // Activation starts the permission screen instead of failing at once.
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(BuzzPermissionActivity::class.java.name, asked.component?.className)
        // Built from the started intent, so the screen gets the extras the activation sent.
        val screen = Robolectric.buildActivity(BuzzPermissionActivity::class.java, asked).setup().get()
        screen.findViewById<TextView>(R.id.permissionCancelButton).performClick()
        // The failure arrives only after the cancel click.
        BenefitTestSupport.waitUntil { failure != null }

        assertTrue(screen.isFinishing)
        assertEquals("Pop service cannot start", failure!!.message)
        assertFalse(BuzzAdPop.getInstance().isPopEnabled)
        // No pop service was started.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun anUpdatedAppKeepsTheUsersChoiceOfTheOldPop() {
        BenefitTestSupport.server()
        // Both keys are written before init, which reads them.
        val store = PreferenceStore(app, BenefitTestSupport.APP_ID)
        store.set("enabled-pop-unit", PopTestSupport.POP_UNIT_ID)
        store.set("enabled-pop", false)
        PopTestSupport.initSdkWithPop(signIn = false)
        // Runs posted work before isPopEnabled is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(BuzzAdPop.getInstance().isPopEnabled)

        // A user of the old pop who never turned it off has it on.
        PopTestSupport.reset()
        // Only the enabled flag is removed; the pop unit id stays stored.
        store.remove("enabled-pop")
        PopTestSupport.initSdkWithPop(signIn = false)
        // With no stored choice, the pop is on right after init, without idling the looper.
        assertTrue(BuzzAdPop.getInstance().isPopEnabled)
    }
}
