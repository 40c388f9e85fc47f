/*
 * Sets a PIN or a pattern through the security settings activities, then unlocks
 * SimpleLockerActivity with it. start() activates the lock screen and turns security on; end()
 * clears the lock view and turns security off before resetting, so a saved lock does not carry
 * into the next test. The settings screens lead from one to the next by intents: next() takes the
 * intent the application last started, checks its target and builds that activity, so steps must
 * be read in the order the code starts them. Unlocking is observed through
 * BuzzScreen.buzzLockView: after screen-off it is attached but hidden, after the slide it shows
 * the PIN pad, and once the device unlocks it becomes null.
 */
package com.zenvitec.buzzscreen.sdk.security

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.LockScreenTestSupport
import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.buzzscreen.sdk.SimpleLockerActivity
import com.zenvitec.buzzscreen.sdk.security.widget.LockPatternView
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
 * The security lock: the user picks a PIN or a pattern in the security settings, enters and
 * confirms it and sets a hint; the lock screen then asks for it before the device unlocks.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityLockTest {
    private val server = StubServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        LockScreenTestSupport.activate(SimpleLockerActivity::class.java) {}
        BuzzScreen.getInstance().setSecurityEnabled(true)
    }

    @After
    fun end() {
        BuzzScreen.getInstance().clearBuzzLockView()
        BuzzScreen.getInstance().setSecurityEnabled(false)
        BuzzScreenTestSupport.reset()
        server.recover()
    }

    /**
     * Fails if the next started activity is not of the expected class; otherwise it builds that
     * activity from the same intent, so extras such as the lock type reach it.
     */
    private fun <T : Activity> next(expected: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(expected.name, intent.component!!.className)
        return Robolectric.buildActivity(expected, intent).setup().get()
    }

    /**
     * setText alone is enough for the screen to react; the guide text below changes without any
     * key event.
     */
    private fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
    }

    private fun TextView.textString() = text.toString()

    @Test
    fun aPinSetInTheSettingsIsAskedForWhenTheLockScreenUnlocks() {
        BuzzScreen.getInstance().showSecuritySettingsActivity(app)
        val settings = next(SecuritySettingsActivity::class.java)
        settings.findViewById<View>(R.id.controlEditPinPassword).performClick()

        val edit = next(SecuritySettingsEditActivity::class.java)
        val confirm = edit.findViewById<Button>(R.id.btnSecurityPincodeConfirm)
        val guide = edit.findViewById<TextView>(R.id.textSecurityPincodeGuide)
        type(edit, R.id.etPincode, "12")
        // A 2-digit PIN is too short: the guide says so, and the confirm button stays invisible.
        assertEquals(edit.getString(R.string.buzzscreen_security_pincode_too_short), guide.textString())
        assertEquals(View.INVISIBLE, confirm.visibility)
        // 1234 is entered and confirmed, then entered and confirmed again; two matching entries
        // save the PIN type.
        type(edit, R.id.etPincode, "1234")
        confirm.performClick()
        type(edit, R.id.etPincode, "1234")
        confirm.performClick()
        assertEquals(BuzzScreen.SecurityType.PIN, BuzzScreen.getInstance().securityType)

        // Saving the PIN starts the hint screen next.
        val hint = next(SecuritySettingsHintActivity::class.java)
        type(hint, R.id.etSecurityHint, "first car")
        hint.findViewById<View>(R.id.btnSecurityPatternOkay).performClick()
        assertTrue(hint.isFinishing)

        val locker = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)
        val lockView = BuzzScreen.getInstance().buzzLockView
        assertNotNull("the lock screen leaves its lock layer attached", lockView)
        // After screen-off the lock layer exists but is not showing yet.
        assertEquals(false, lockView.isShowing)

        LockScreenTestSupport.slide(locker.findViewById(R.id.imageViewSlider), toRight = true)

        // The slide finishes the locker and, because a PIN is saved, shows the lock layer instead
        // of unlocking.
        assertTrue(locker.isFinishing)
        assertTrue("the PIN is asked for after the slide", lockView.isShowing)
        val root = lockView.view as ViewGroup
        // The hint saved earlier is shown with a "Hint: " prefix.
        assertEquals("Hint: first car", root.findViewById<TextView>(R.id.textSecurityPincodeHint).textString())
        enterPin(root, "9999")
        // A wrong PIN shows the wrong-PIN guide and leaves the layer up.
        assertEquals(app.getString(R.string.buzzscreen_security_pincode_wrong_pin), root.findViewById<TextView>(R.id.textSecurityPincodeGuide).textString())
        assertTrue(lockView.isShowing)
        enterPin(root, "1234")
        // The right PIN removes the lock view altogether.
        assertNull("the right PIN unlocks the device", BuzzScreen.getInstance().buzzLockView)
    }

    @Test
    fun aPatternShorterThanFourDotsOrConfirmedDifferentlyIsRefused() {
        // The edit screen is started directly with the lock type extra set to PATTERN, skipping
        // the settings list.
        val intent = Intent(app, SecuritySettingsEditActivity::class.java)
            .putExtra(SecuritySettingsEditActivity.KEY_LOCK_TYPE, SecurityViewManager.LockType.PATTERN.name)
        val edit = Robolectric.buildActivity(SecuritySettingsEditActivity::class.java, intent).setup().get()
        val pattern = edit.findViewById<LockPatternView>(R.id.patternView)
        val guide = edit.findViewById<TextView>(R.id.textSecurityPatternGuide)

        // Three cells are too short; four is the smallest pattern accepted below.
        draw(pattern, 1, 2, 3)
        assertEquals(edit.getString(R.string.buzzscreen_security_pattern_too_short), guide.textString())

        draw(pattern, 1, 2, 3, 6)
        // Four cells are accepted and held temporarily until they are confirmed.
        assertEquals(edit.getString(R.string.buzzscreen_security_pattern_temporary_saved), guide.textString())
        edit.findViewById<View>(R.id.btnSecurityPatternConfirm).performClick()
        draw(pattern, 1, 4, 7, 8)
        // A different confirming pattern is refused and nothing is saved, so getCurrentLockType
        // stays null.
        assertEquals(edit.getString(R.string.buzzscreen_security_pattern_wrong_pattern_try_again), guide.textString())
        assertNull(SecurityViewManager.getCurrentLockType())

        // Redrawing the first pattern and confirming saves it and moves on to the hint screen.
        draw(pattern, 1, 2, 3, 6)
        edit.findViewById<View>(R.id.btnSecurityPatternConfirm).performClick()
        assertEquals(SecurityViewManager.LockType.PATTERN, SecurityViewManager.getCurrentLockType())
        assertEquals(SecuritySettingsHintActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutASavedLockTheUnlockOpensTheDeviceAtOnce() {
        // Security is on but no lock is saved, so the type is NONE and the slide below unlocks
        // straight away.
        assertEquals(BuzzScreen.SecurityType.NONE, BuzzScreen.getInstance().securityType)
        val locker = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)
        assertNotNull(BuzzScreen.getInstance().buzzLockView)

        LockScreenTestSupport.slide(locker.findViewById(R.id.imageViewSlider), toRight = true)

        assertTrue(locker.isFinishing)
        assertNull(BuzzScreen.getInstance().buzzLockView)
    }

    private fun enterPin(root: ViewGroup, pin: String) {
        val pad = root.findViewById<ViewGroup>(R.id.pinCodeView)
        for (digit in pin) {
            // Each digit presses the button whose text equals it, found anywhere inside the pad's
            // nested layouts.
            buttons(pad).first { it.text.toString() == digit.toString() }.performClick()
        }
        root.findViewById<View>(R.id.btnSecurityPincodeConfirm).performClick()
    }

    /**
     * Collects Buttons depth-first through nested ViewGroups, in child order.
     */
    private fun buttons(group: ViewGroup): List<Button> = (0 until group.childCount).flatMap { i ->
        when (val child = group.getChildAt(i)) {
            is Button -> listOf(child)
            is ViewGroup -> buttons(child)
            else -> emptyList()
        }
    }

    /** Draws through the given cells (1 to 9, row by row) in one stroke. */
    private fun draw(view: LockPatternView, vararg cells: Int) {
        // The drawing area is the view minus its padding, split into a 3 by 3 grid; this needs a
        // laid-out view, because with zero size every point falls on the padding corner.
        val cellWidth = (view.width - view.paddingLeft - view.paddingRight) / 3f
        val cellHeight = (view.height - view.paddingTop - view.paddingBottom) / 3f
        // For example, cell 6 is column (6-1)%3 = 2 and row (6-1)/3 = 1, so its centre lies 2.5
        // cell widths right of paddingLeft and 1.5 cell heights below paddingTop.
        fun x(cell: Int) = view.paddingLeft + cellWidth * ((cell - 1) % 3) + cellWidth / 2
        fun y(cell: Int) = view.paddingTop + cellHeight * ((cell - 1) / 3) + cellHeight / 2
        // One shared down time makes all the events belong to a single gesture.
        val downTime = SystemClock.uptimeMillis()
        fun event(action: Int, cell: Int) = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x(cell), y(cell), 0)
        // The stroke goes down on the first cell, moves through each later cell and goes up on the
        // last one; with a single cell, the up lands where the down did.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, cells.first()))
        for (cell in cells.drop(1)) {
            view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, cell))
        }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, cells.last()))
    }
}
