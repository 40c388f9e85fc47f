/*
 * Shared setup for the pop tests. initSdkWithPop configures the SDK as an app would and
 * grantPermissions sets the overlay and notification permissions. runService creates the pop
 * service from the intent the SDK recorded and lists it as running in ActivityManager. touch, drag
 * and tap send MotionEvents to overlay views. Every controller created is remembered in services,
 * and reset destroys them, removes the overlay windows and drops the pop's injection provider and
 * singleton, so the next test's init starts fresh.
 */
package com.zenvitec.buzzad.benefit.pop

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.zenvitec.buzzad.benefit.BenefitTestSupport
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.dagger.base.Injection
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * What the pop's tests share: the SDK initialised as the app does with a pop unit, and the host's
 * part: the overlay and notification permissions, running the pop service the SDK starts, and
 * touches on the floating views.
 */
object PopTestSupport {
    const val POP_UNIT_ID = "436173629418275"

    /**
     * The getter reads the application on every access, so it follows the application Robolectric
     * creates for each test.
     */
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * A null utilityHandler leaves the config's default. With signIn false the user stays signed
     * out and without privacy consent.
     */
    fun initSdkWithPop(
        signIn: Boolean = true,
        utilityHandler: Class<out com.zenvitec.buzzad.benefit.pop.feedutility.PopUtilityLayoutHandler>? = null,
    ) {
        BenefitTestSupport.server()
        val feedConfig = FeedConfig.Builder(BenefitTestSupport.FEED_UNIT_ID).build()
        BuzzAdBenefit.init(
            app,
            BuzzAdBenefitConfig.Builder(BenefitTestSupport.APP_ID)
                .setDefaultFeedConfig(feedConfig)
                .add(PopConfig.Builder(POP_UNIT_ID).feedConfig(feedConfig).popUtilityLayoutHandlerClass(utilityHandler).build())
                .build(),
        )
        if (signIn) {
            BenefitTestSupport.signIn()
            BenefitTestSupport.grantPrivacyConsent()
        }
        // The pop initializer runs last, after BuzzAdBenefit.init has received the pop config and,
        // when asked, after sign-in and consent.
        BuzzAdPopInitializer.init(app)
    }

    /**
     * Every controller made by runService is kept here, so reset can destroy services that tests
     * left running.
     */
    private val services = ArrayList<ServiceController<PopControlService>>()

    fun reset() {
        // runCatching keeps one failing destroy from skipping the rest or failing the teardown.
        services.forEach { runCatching { it.destroy() } }
        services.clear()
        stopRunningServices()
        val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The list is copied first, because removing views changes the shadow's list while it is
        // being walked.
        overlayViews().toList().forEach { runCatching { windowManager.removeViewImmediate(it) } }
        Injection.providerMap.remove("BuzzAdBenefit-pop")
        BuzzAdPop.instance = null
    }

    fun grantPermissions(overlay: Boolean = true) {
        // ShadowSettings holds the overlay flag statically; passing false lets a test begin
        // without the overlay permission.
        ShadowSettings.setCanDrawOverlays(overlay)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The host runs the service the SDK asked for, and lists it as running. */
    fun runStartedService(): ServiceController<PopControlService> {
        // nextStartedService consumes the oldest recorded start, so each call handles a different
        // request; null means nothing was started.
        val intent = shadowOf(app).nextStartedService
            ?: throw AssertionError("no service was started")
        return runService(intent)
    }

    fun runService(intent: Intent): ServiceController<PopControlService> {
        // The service is created and then receives onStartCommand with flags 0 and startId 1, as
        // the system would deliver it.
        val controller = Robolectric.buildService(PopControlService::class.java, intent).create().startCommand(0, 1)
        services.add(controller)
        val info = ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(app, PopControlService::class.java)
        }
        // setServices replaces the whole list, so afterwards only the pop service is reported as
        // running.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(info))
        return controller
    }

    fun stopRunningServices() {
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(emptyList())
    }

    /** The views the pop placed on the screen as overlay windows. */
    fun overlayViews(): List<View> {
        val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // These are all views added through the window manager, in the order they were added.
        return Shadow.extract<ShadowWindowManagerImpl>(windowManager).views
    }

    fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = android.os.SystemClock.uptimeMillis()
        // The same coordinates are used for down time and event time, and metaState is 0. A single
        // dispatch is enough because the view receives the event directly.
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        // The event goes back to MotionEvent's pool only after dispatch has returned.
        event.recycle()
    }

    /** A drag of the view from its touch point to (x, y) on the screen, and release there. */
    fun drag(view: View, x: Float, y: Float) {
        // The sequence is down at (10, 10), a move to (60, 60), and then a move and release at the
        // target. The first move leaves the down point before the final position is reached.
        touch(view, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(view, MotionEvent.ACTION_MOVE, 60f, 60f)
        touch(view, MotionEvent.ACTION_MOVE, x, y)
        touch(view, MotionEvent.ACTION_UP, x, y)
    }

    fun tap(view: View) {
        touch(view, MotionEvent.ACTION_DOWN, 10f, 10f)
        // Down and up happen at the same point with no move between them, so the view sees no
        // drag.
        touch(view, MotionEvent.ACTION_UP, 10f, 10f)
    }
}
