/*
 * Shared test helpers for the campaign SDK. startSdk clears the SDK's stored preferences, starts
 * it against a fresh stub server and can log a user in. The other helpers drive the looper and
 * inspect screens: awaitUntil idles the main looper until a condition holds, startNext takes the
 * intent the last activity fired and builds the activity it names, and visibleTexts collects what
 * the user would read. The caller keeps the returned server and calls recover on it after the
 * test.
 */
package com.zenvitec.booster

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterConfig
import com.zenvitec.booster.external.BuzzBoosterUser
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.StubServer

/** Shared steps of the campaign SDK's tests: the SDK started against the stand-in server, waits, texts. */
object BoosterTestSupport {
    /**
     * The id startSdk logs in with when loggedIn is true.
     */
    const val USER_ID = "user-1"

    /** Starts the stand-in server and the SDK with a logged-in user, as the host app does. */
    fun startSdk(loggedIn: Boolean = true): StubServer {
        val server = StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        // commit writes at once, so init starts from empty "buzz_booster" preferences and nothing
        // a previous test stored carries over.
        app.getSharedPreferences("buzz_booster", android.content.Context.MODE_PRIVATE).edit().clear().commit()
        BuzzBooster.init(app, BuzzBoosterConfig("app-key-1", "unit-1"))
        // With loggedIn false, setUser is never called, so the SDK is started with no user.
        if (loggedIn) {
            BuzzBooster.setUser(BuzzBoosterUser(USER_ID))
        }
        return server
    }

    /** A plain host activity to open the SDK's pages from. */
    fun hostActivity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Runs the main looper until [condition] holds, for at most 10 s. */
    fun awaitUntil(message: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // The condition is checked right after each idle pass, so it sees the state the posted
            // tasks produced. One last pass after the 10 s deadline gives the assert a final
            // chance before it fails with message.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(message, condition())
    }

    /** The next activity [from] started, created and resumed from its intent. */
    fun <T : Activity> startNext(from: Activity, type: Class<T>): ActivityController<T> {
        // Robolectric's nextStartedActivity takes the intent off the queue, so a later call
        // returns the next intent, or null.
        val intent: Intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no activity was started")
        // Only the class name is compared, so an intent with no component fails with the component
        // shown as null.
        assertTrue("expected ${type.name} but got ${intent.component}", intent.component?.className == type.name)
        // setup runs the activity through create, start and resume with the intent it was started
        // with.
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The texts of the visible TextViews under [view], in layout order. */
    fun visibleTexts(view: View): List<String> {
        // A view that is not VISIBLE drops its whole subtree. Only the view's own flag is checked,
        // so a hidden ancestor higher up is not seen.
        if (view.visibility != View.VISIBLE) return emptyList()
        val texts = mutableListOf<String>()
        // Empty texts are left out, so blank labels do not show up in the list.
        if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) texts.addAll(visibleTexts(view.getChildAt(i)))
        }
        return texts
    }

    /**
     * Starting from the decor view collects the texts of everything in the window.
     */
    fun visibleTexts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)
}
