/*
 * Hosts WeatherNavigator in a plain AppCompatActivity whose content is a FrameLayout with a
 * generated id. Through the support fragment manager it checks that navigate() adds the container
 * and weather fragments under their tags and that the weather fragment's view sits inside the
 * container's widgetContainer. It then checks that clicking the background, or calling back(),
 * removes every fragment. The weather text comes from StubServer asynchronously, so waitUntil
 * alternates looper time with real sleeps. Fragment transactions run only when the main looper is
 * idled, which is why each step idles before asserting.
 */
package com.zenvitec.buzzscreen.sdk.navigator

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.buzzscreen.sdk.weather.WeatherWidgetContainerFragment
import com.zenvitec.lib.weather.weather.presentation.WeatherFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import java.time.Duration

/**
 * The weather widget on the lock screen: the navigator puts the widget container over the screen's content and the
 * weather screen (current weather from the stand-in server) inside it; a tap on the dimmed background, or back(),
 * takes both down. Hosted in a plain activity, as the lock screen hosts it in its content root.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherNavigatorTest {
    private val server = StubServer.start()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val contentId = View.generateViewId()

    @After
    fun tearDown() = server.recover()

    /**
     * Polls for up to 10 s. Each pass advances the main looper's clock by 20 ms, which runs
     * delayed posts, and sleeps 5 ms of real time so background work can finish; the final assert
     * fails the test if the deadline came first.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertTrue("condition not met in time", condition())
    }

    private fun fragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun navigatorShowsTheWeatherWidgetAndTheBackgroundOrBackClosesIt() {
        // The content view must exist under contentId before navigate(), because the navigator is
        // given that id as the place for the container.
        activity.setContentView(FrameLayout(activity).apply { id = contentId })
        val navigator = WeatherNavigator(activity, contentId, "37.5665", "126.978")
        navigator.navigate()
        shadowOf(Looper.getMainLooper()).idle()

        val container = fragment("WeatherWidgetContainerFragment") as WeatherWidgetContainerFragment
        val weather = fragment("WeatherFragmentTag") as WeatherFragment
        assertEquals(R.id.widgetContainer, (weather.requireView().parent as View).id)
        val temperature = weather.requireView().findViewById<TextView>(com.zenvitec.weather.R.id.currentTemperature)
        // "21°" is the text the fragment shows once the server's current-weather answer has been
        // applied.
        waitUntil { temperature.text.toString() == "21°" }

        // A tap outside the widget closes the container, and the weather screen with it.
        container.requireView().findViewById<View>(R.id.background).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(container.isAdded)
        // An empty fragment list shows that the weather fragment was removed together with its
        // container.
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())

        // Opened again, back() takes it down.
        navigator.navigate()
        shadowOf(Looper.getMainLooper()).idle()
        // navigate() works again after a close, so closing leaves the navigator usable.
        assertTrue(fragment("WeatherWidgetContainerFragment")!!.isAdded)
        navigator.back()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}
