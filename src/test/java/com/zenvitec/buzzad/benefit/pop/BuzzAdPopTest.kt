/*
 * Robolectric tests for the pop feature. Before each test the SDK is initialised with a pop unit
 * and the overlay and notification permissions are granted; after each test the services are
 * destroyed and the overlay windows and pop singleton are cleared, so no test sees another's
 * state. The first test runs one lifecycle in a fixed order: load, activate, run the requested
 * service, show, drag, tap, close the content, drop on the exit, deactivate. Each step relies on
 * the state the previous one left. The second test parses a preview config through the SDK's own
 * Retrofit converter and checks that the use case accepts it at the current time.
 */
package com.zenvitec.buzzad.benefit.pop

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.BenefitTestSupport.waitUntil
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment
import com.zenvitec.buzzad.benefit.pop.PopTestSupport.app
import com.zenvitec.buzzad.benefit.pop.popicon.PopIconView
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase
import com.zenvitec.buzzad.benefit.pop.preview.domain.Injection
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import io.eldavik.hover.TabIconView
import io.eldavik.hover.TabMessageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The pop: activated after the overlay and notification permissions, it runs its foreground
 * service, which floats the pop icon with its reward badge and preview message; a drag docks the
 * icon, a tap opens the pop content with the feed, a drag onto the exit target closes it, and
 * deactivation stops the service.
 */
@RunWith(RobolectricTestRunner::class)
class BuzzAdPopTest {
    @Before
    fun setUp() {
        PopTestSupport.initSdkWithPop()
        PopTestSupport.grantPermissions()
    }

    @After
    fun tearDown() {
        // The running-service list is emptied before reset runs; reset then destroys the
        // controllers and clears the windows and singletons.
        PopTestSupport.stopRunningServices()
        PopTestSupport.reset()
    }

    /**
     * Runs every main-looper task that falls due within the next millis of paused time; with the
     * default of 0, only tasks already due run.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Depth-first search that returns the root itself if it matches, otherwise the first match in
     * child order, or null when the tree holds none.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        // The return inside the forEach lambda is non-local, so find exits as soon as any child
        // subtree yields a match.
        if (root is ViewGroup) (0 until root.childCount).forEach { i -> find(root.getChildAt(i), type)?.let { return it } }
        return null
    }

    /**
     * Collects the text of every non-empty TextView, parent before children and in child order, so
     * the preview's visible strings can be matched without knowing its layout.
     */
    private fun texts(root: View): List<String> {
        val result = ArrayList<String>()
        fun walk(view: View) {
            if (view is TextView && view.text.isNotEmpty()) result.add(view.text.toString())
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        return result
    }

    /**
     * single() throws unless exactly one icon window exists, so every use also checks that the
     * icon was not added twice.
     */
    private fun icon(): TabIconView = PopTestSupport.overlayViews().filterIsInstance<TabIconView>().single()

    @Test
    fun activatedPopFloatsItsIconWithPreviewDocksOpensTheFeedAndCloses() {
        val pop = BuzzAdPop.getInstance()
        var loaded = false
        pop.load { loaded = true }
        // waitUntil polls until load's callback has set the flag.
        waitUntil { loaded }

        var activated = false
        pop.activate(object : BuzzAdPop.PopActivateListener {
            override fun onActivated() {
                activated = true
            }

            // Any activation failure fails the test with its cause.
            override fun onActivationFailed(e: Throwable) = throw AssertionError(e)
        })
        // Robolectric only records a startService intent, so the main looper is idled first to let
        // activate issue it, and runStartedService then actually creates and starts the service.
        idle()
        val service = PopTestSupport.runStartedService()
        waitUntil { activated }
        assertTrue(pop.isPopEnabled)
        assertTrue(BuzzAdPop.isPopControlServiceRunning(app))
        // The service runs in the foreground with its notification.
        val notification = shadowOf(service.get()).lastForegroundNotification
        assertNotNull(notification)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(manager.getNotificationChannel(PopControlService.CHANNEL_ID))

        // Show: the icon floats with the reward badge, then the preview tells the points.
        pop.show()
        waitUntil { PopTestSupport.overlayViews().any { it is TabIconView } }
        assertNotNull(find(icon(), PopIconView::class.java))
        // The latest show event named pop is used. If attributes is null, get yields null and the
        // assertion fails instead of throwing.
        val show = BenefitBI.recentEvents().last { it.type == "show" && it.name == "pop" }
        assertEquals(true, show.attributes?.get("reward"))
        waitUntil { PopTestSupport.overlayViews().any { it is TabMessageView } }
        idle(600)
        val preview = PopTestSupport.overlayViews().filterIsInstance<TabMessageView>().single()
        // The first argument is the failure message, so a failing run prints every text found in
        // the preview window. The message must keep the fixed prefix and suffix checked here.
        assertTrue(texts(preview).toString(), texts(preview).any { it.startsWith("지금 ") && it.endsWith(" 포인트를 받을 수 있어요") })

        // A drag to the left docks the icon at the left edge, past the margin.
        PopTestSupport.drag(icon(), 40f, 200f)
        idle(600)
        val margin = app.resources.getDimensionPixelSize(res.R.dimen.margin_between_icon_and_screen_edge)
        // After docking, the icon's x on the window must equal the dimension resource for the gap
        // between the icon and the screen edge.
        assertEquals(margin, icon().xOnWindow)

        // A tap opens the pop content with the feed; the icon hides meanwhile.
        PopTestSupport.tap(icon())
        idle()
        // The tap is recorded only as an intent; building the activity from it runs the real
        // PopContentActivity with the extras the SDK put in.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PopContentActivity::class.java.name, started.component?.className)
        val content = Robolectric.buildActivity(PopContentActivity::class.java, started).setup()
        idle(600)
        assertTrue(content.get().supportFragmentManager.findFragmentById(R.id.feedContainer) is BenefitHubFragment)
        waitUntil { PopTestSupport.overlayViews().none { it is TabIconView } }

        // Closing the content brings the icon back; dropped on the exit target it closes.
        content.get().finish()
        // finish() alone does not move a Robolectric activity through its lifecycle, so pause,
        // stop and destroy are driven by hand. Only after destroy does the icon come back.
        content.pause().stop().destroy()
        waitUntil { PopTestSupport.overlayViews().any { it is TabIconView } }
        idle(600)
        val screenHeight = app.resources.displayMetrics.heightPixels.toFloat()
        // The release point is 10 px above the bottom of the screen, where this test expects the
        // exit target. The longer idle that follows lets the close run before the icon is checked.
        PopTestSupport.drag(icon(), 100f, screenHeight - 10f)
        idle(1200)
        assertTrue(PopTestSupport.overlayViews().none { it is TabIconView })

        // Deactivation stops the service and turns the pop off.
        pop.deactivate(app)
        // nextStoppedService consumes the intent recorded by deactivate's stopService call.
        val stopped = shadowOf(app).nextStoppedService
        assertEquals(PopControlService::class.java.name, stopped.component?.className)
        assertFalse(pop.isPopEnabled)
    }

    @Test
    fun aPreviewMessageWhoseConfigLeavesOutItsEndHoursAndCapRunsNow() {
        // The JSON gives only a message, a landing URL and a start time of 0, with no end time,
        // hours or daily cap. The rest of the config comes from the model's defaults.
        val json = """{"message": "오늘의 미션을 확인하고 포인트 받기", "landing_url": "https://api.sdk.example/benefit/pop/mission", "start_at": 0}"""
        // Passing the JSON through the SDK's Retrofit response converter applies the same mapping
        // and defaults as a real server response.
        val config = BuzzAdBenefitBase.getInstance().benefitBaseComponent.retrofit()
            .responseBodyConverter<CustomPreviewMessageConfig>(CustomPreviewMessageConfig::class.java, emptyArray())
            .convert(ResponseBody.create(MediaType.parse("application/json"), json))!!
        val repository = Injection.getCustomPreviewMessageRepository(PreferenceStore(app, "preview-message"), PopRemoteConfig.getInstance())
        val useCase = CustomPreviewMessageUseCase(PopTestSupport.POP_UNIT_ID, repository)

        // With a start at epoch 0 and no end or hours, the current time must fall inside the
        // allowed period.
        assertTrue(useCase.isValidPeriodAndTime(System.currentTimeMillis(), config))
        // Whatever cap the config takes when the field is absent must still exceed the count
        // stored for this unit, so the message can be shown now.
        assertTrue(repository.getImpressionCount(PopTestSupport.POP_UNIT_ID) < config.maxImpressionsPerDay)
    }
}
