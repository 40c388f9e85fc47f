/*
 * Tracks the foreground activity: each resume records the activity, and that same activity's pause
 * clears it, so currentActivity is null between a pause and the next resume.
 */
package ads.offerwall

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** Follows the app's activities so the SDK knows which one is in front. */
object AppBaseActivity : Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so a recorded activity can still be collected once it is finished.
     */
    private var resumed: WeakReference<Activity>? = null

    /** The activity in front, or null when the app is in the background. */
    val currentActivity: Activity? get() = resumed?.get()

    override fun onActivityResumed(activity: Activity) {
        resumed = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Identity check: a pause of any other activity leaves the record alone.
        if (resumed?.get() === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
