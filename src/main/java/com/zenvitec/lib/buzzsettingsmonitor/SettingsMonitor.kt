package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Intent
import com.zenvitec.lib.BuzzLog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/*
 * Monitors status of settings and opens post activity once the setting is set.
 */
abstract class SettingsMonitor(
        activity: Activity,
        private val postActivityClass: Class<out Activity>?,
        private val requestCode: Int
) {

    /**
     * Weak, so polling never keeps the activity alive. Once it is collected, ticks do nothing
     * until the tick limit is reached.
     */
    private val wrActivity: WeakReference<Activity> = WeakReference(activity)
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    abstract fun hasSet(activity: Activity): Boolean

    /**
     * Open post setting activity according to setting status.
     * The status of the setting is checked periodically.
     */
    fun run() {
        // Shared across ticks. Because ticks are observed on the main thread one at a time,
        // setting it makes takeWhile end the stream before another start, so the post activity
        // opens at most once.
        val workFinished = Ref.BooleanRef()  // work not finished initially

        // prepare interval tick observable, which emits a Long value per interval
        val tickObservable =
                Observable.interval(
                        DEFAULT_TRY_PERIOD_MILLIS,  // initial period until polling starts
                        DEFAULT_TRY_PERIOD_MILLIS,  // gap between consecutive ticks
                        TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .take(MAX_TRY_COUNT)

        val workNotFinished = { _: Long -> !workFinished.element }

        // check quit condition for each tick, if condition met emit nothing
        // else start polling action
        val polling = tickObservable.takeWhile(workNotFinished)

        // consumes tick, emits result observable
        val activityStarterFactory = object {
            fun createWorkObservable(tick: Long): Observable<Boolean> {
                return Observable.create { emitter: ObservableEmitter<Boolean> ->
                    val activity: Activity? = wrActivity.get()

                    // Runs on the main thread, because flatMap subscribes to this during a tick
                    // that is delivered there.
                    if (null != activity && hasSet(activity)) {
                        workFinished.element = true
                        startActivity(activity)
                        // These guards keep values from being emitted after the subscription has
                        // been disposed.
                        if (!emitter.isDisposed)
                            emitter.onNext(workFinished.element)
                    }
                    if (!emitter.isDisposed)
                        emitter.onComplete()
                }
            }
        }

        // map tick observable to result observable
        val polledActionResult = polling.flatMap(activityStarterFactory::createWorkObservable)
        // results are ignored, errors are logged
        val workSubscription =
                polledActionResult.subscribe(
                        { },
                        { e -> BuzzLog.e(TAG, e) })

        compositeDisposable.add(workSubscription)
    }

    private fun startActivity(activity: Activity) {
        // With no postActivityClass, this reuses the current activity's own intent object, so its
        // flags and extras are overwritten in place.
        val intent: Intent = postActivityClass?.let { Intent(activity, it) } ?: activity.intent
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The receiver reads these extras to tell that a settings round trip finished and which
        // request it was.
        intent.putExtra(KEY_SETTINGS_RESULT, true)
        intent.putExtra(KEY_SETTINGS_REQUEST_CODE, requestCode)
        activity.startActivity(intent)
    }

    companion object {
        private const val TAG = "SettingsMonitor"
        /**
         * 300 ticks of 200 ms give about 60 seconds of polling. The first check happens 200 ms
         * after run().
         */
        private const val MAX_TRY_COUNT: Long = 60 * 5

        private const val DEFAULT_TRY_PERIOD_MILLIS: Long = 200

        const val KEY_SETTINGS_REQUEST_CODE = "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE"
        const val KEY_SETTINGS_RESULT = "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT"
    }
}
