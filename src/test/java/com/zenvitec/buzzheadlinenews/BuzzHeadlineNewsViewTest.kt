/*
 * Exercises the headline ticker view against a StubServer. bind makes the view the activity's
 * content and a lifecycle observer, sets the rotation interval, records every headline reported
 * shown in shown, and starts a load with a fixed config. runMainLooper advances the looper's
 * virtual clock in 20 ms steps while real time passes, so that both network callbacks and the
 * rotation's delayed posts run. The tests check the rotation order, what a click starts, that stop
 * and destroy halt the view and its rotation, and that a failed reload hides the view.
 */
package com.zenvitec.buzzheadlinenews

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.browser.BuzzAdBrowser
import com.zenvitec.buzzheadlinenews.internal.presentation.HeadlineNewsViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * The headline ticker as the lock screen binds it: the view observes the host's lifecycle, loads the headlines from
 * the (stand-in) news server and shows them one after another until its host goes away.
 */
@RunWith(RobolectricTestRunner::class)
class BuzzHeadlineNewsViewTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server, activity and
     * view from these initialisers.
     */
    private val server = StubServer.start()
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val view = BuzzHeadlineNewsView(controller.get())
    private val shown = mutableListOf<HeadlineNews>()
    /**
     * These ids reappear in each headline's landing URL, which the first test checks.
     */
    private val config = BuzzHeadlineNewsConfig.Builder().deviceId("device-1").adId("ad-1").appId("app-1").unitId("unit-1").build()

    @After
    fun recover() = server.recover()

    private fun bind(intervalMilliseconds: Long) {
        controller.get().setContentView(view)
        // The activity is already resumed, so the lifecycle replays its events up to RESUMED to
        // the view as soon as it is added.
        controller.get().lifecycle.addObserver(view)
        view.setHeadlineNewsIntervalMilliseconds(intervalMilliseconds)
        view.addEventListener(object : BuzzHeadlineNewsView.BuzzHeadlineEventListener {
            override fun onHeadlineNewsShown(news: HeadlineNews) {
                shown += news
            }

            override fun onHeadlineNewsClicked() {}
        })
        view.loadHeadlineNews(config)
    }

    /**
     * Each round runs tasks due within the next 20 ms of looper time, then sleeps 5 ms of wall
     * time. It stops when until holds or when millis of wall time are spent, and asserts neither.
     */
    private fun runMainLooper(millis: Long, until: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + millis
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    private fun text(id: Int): String = view.findViewById<android.widget.TextView>(id)!!.text.toString()

    @Test
    fun rotatesTheHeadlinesAndStopsWithItsHost() {
        // Before binding or loading, the view starts hidden.
        assertEquals(View.GONE, view.visibility)
        bind(intervalMilliseconds = 150)

        // At 150 ms per headline, four shown headlines take about 450 ms of looper time after the
        // first. The fourth repeats the first category, showing that the rotation wraps around the
        // three headlines.
        runMainLooper(10_000) { shown.size >= 4 }
        assertEquals(
            listOf("Society", "Sports", "Economy", "Society"),
            shown.take(4).map { it.category }
        )
        assertEquals("City opens new riverside park to the public", shown[0].title)
        // The landing page carries the app (Base64), ad and device ids.
        assertEquals("https://news.example/articles/1001?app_id=YXBwLTE%3D&ad_id=ad-1&device_id=device-1", shown[0].newsUrl)
        assertEquals(View.VISIBLE, view.visibility)
        // Only membership is checked, because the rotation may have moved on by the time the text
        // is read.
        assertTrue(text(R.id.headlineNewsCategoryView) in listOf("Society", "Sports", "Economy"))

        // Stopped: the view is no longer updated; destroyed: the rotation itself ends.
        controller.pause().stop()
        val shownWhenStopped = shown.size
        val titleWhenStopped = text(R.id.headlineNewsTitleView)
        runMainLooper(600)
        assertEquals(shownWhenStopped, shown.size)
        assertEquals(titleWhenStopped, text(R.id.headlineNewsTitleView))

        controller.destroy()
        // After destroy, the view model's state must stay the same object over 800 ms, more than
        // five intervals.
        assertStateStaysPut(view.viewModel)
    }

    @Test
    fun aClickOpensTheShownHeadlineInTheBrowser() {
        var clicks = 0
        // A one-minute interval keeps the first headline on screen for the whole test, so shown[0]
        // is the headline a click opens.
        bind(intervalMilliseconds = 60_000)
        // bind's listener stays registered and still records shown headlines; this one only counts
        // clicks.
        view.addEventListener(object : BuzzHeadlineNewsView.BuzzHeadlineEventListener {
            override fun onHeadlineNewsShown(news: HeadlineNews) {}
            override fun onHeadlineNewsClicked() {
                clicks++
            }
        })
        runMainLooper(10_000) { shown.isNotEmpty() }

        // As on the lock screen: the page is asked to show over the keyguard.
        view.setLandingOnLockscreen(true)
        // Clicking twice checks that each click starts its own view intent and notifies the
        // listener, giving the count of 2 checked below.
        repeat(2) {
            view.performClick()
            // The start may follow posted or background work, so the queue is peeked until an
            // intent appears. nextStartedActivity then removes it, so the second round waits for a
            // new one.
            runMainLooper(10_000) { shadowOf(controller.get().application).peekNextStartedActivity() != null }
            val intent = shadowOf(controller.get().application).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(shown[0].newsUrl, intent.dataString)
            assertTrue(intent.getBooleanExtra(BuzzAdBrowser.EXTRA_SHOW_WHEN_LOCKED, false))
        }
        assertEquals(2, clicks)
    }

    @Test
    fun aSecondLoadKeepsOneRotationThatStopsWithTheView() {
        bind(intervalMilliseconds = 150)
        runMainLooper(10_000) { shown.isNotEmpty() }
        // A second load while a rotation is running. The destroy below must still leave no
        // rotation running, so a rotation left over from the first load would be caught.
        view.loadHeadlineNews(config)
        runMainLooper(10_000) { shown.size >= 3 }

        controller.pause().stop().destroy()
        assertStateStaysPut(view.viewModel)
    }

    @Test
    fun hidesItselfWhenAReloadFails() {
        bind(intervalMilliseconds = 60_000)
        // Waits for a first successful load, so the failure below is a reload, not an initial
        // error.
        runMainLooper(10_000) { shown.isNotEmpty() && view.visibility == View.VISIBLE }

        // From here on the server answers the headline path with status 500.
        server.fail("/headline", 500)
        view.loadHeadlineNews(config)
        runMainLooper(10_000) { view.visibility == View.GONE }
        // assertSame works because the error state is a single object.
        assertSame(HeadlineNewsViewModel.ViewState.Error, view.viewModel.state.value)
        assertEquals(View.GONE, view.visibility)
    }

    /** No rotation is left running: the view model's state does not change over several intervals. */
    private fun assertStateStaysPut(viewModel: HeadlineNewsViewModel) {
        // The first 100 ms lets work that is already due run before the state is sampled. 800 ms
        // later the same state object must still be there.
        runMainLooper(100)
        val state = viewModel.state.value
        runMainLooper(800)
        assertSame(state, viewModel.state.value)
    }
}
