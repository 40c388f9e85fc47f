/*
 * Shared helpers for the offerwall tests. startSdk clears the SDK's state from an earlier test and
 * initializes it again, and waitFor drives the main looper until a condition holds. layout forces
 * a measure and layout pass, and texts gathers what a screen shows.
 */
package ads.offerwall

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Test host for the offerwall: the SDK is a process-wide object while each Robolectric test has
 * its own application, so every test starts the SDK afresh on the test's application.
 */
object OfferwallTestHost {
    fun startSdk(userId: String = "user-1") {
        // Forget the application of an earlier test so initialize runs again on this one.
        VellezoSdk::class.java.getDeclaredField("applicationContext").apply { isAccessible = true }.set(null, null)
        // Without this, listeners from an earlier test would stay registered.
        VellezoSdk.eventListener = null
        VellezoSdk.userChangedListener = null
        VellezoSdk.initialize(RuntimeEnvironment.getApplication(), "ofw-app-1")
        VellezoSdk.setUserId(userId)
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads), at most 10 s. */
    fun waitFor(what: String, done: () -> Boolean) {
        // A wall-clock deadline, since network answers arrive in real time on other threads.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // idleFor advances the main looper's clock by 20 ms and runs whatever falls due, such
            // as timers and posted results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            // Gives background threads real time to deliver before the next check.
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Lays the activity's window out on its screen now, so lists bind their rows. */
    fun layout(activity: Activity) {
        val decor = activity.window.decorView
        val screen = activity.resources.displayMetrics
        decor.measure(
            View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY)
        )
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels)
        // idle runs whatever the layout pass posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The visible texts under [view], depth first. */
    fun texts(view: View): List<String> = when {
        // A hidden view hides its whole subtree, whether it is INVISIBLE or GONE.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
