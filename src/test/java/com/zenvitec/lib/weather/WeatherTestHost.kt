/*
 * Gives the weather tests a host activity and polling helpers. showWeather adds the fragment and
 * waits. waitUntil and settle run the main looper in 20 ms steps with short real sleeps, so
 * answers from io threads can arrive between steps. The view helpers read what the widget shows.
 * Every read goes through findViewById on the activity, so it finds views of whichever fragment is
 * currently showing.
 */
package com.zenvitec.lib.weather

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.lib.weather.weather.presentation.WeatherFragment
import com.zenvitec.weather.R
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Hosts the weather widget the way the lock screen does: WeatherFragment.newInstance(lat, lon) in a container of a
 * plain AppCompatActivity. Answers come from the stand-in server on io threads and are delivered on the main looper.
 */
class WeatherTestHost {
    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val containerId = View.generateViewId()

    init {
        // The container gets a generated id so that the fragment transaction in showWeather can
        // target it.
        activity.setContentView(FrameLayout(activity).apply { id = containerId })
    }

    /** Shows the widget for Seoul's coordinates and waits (by default for the current weather and the hourly forecast). */
    fun showWeather(ready: () -> Boolean = { text(R.id.currentTemperature) == "21°" && forecast().size == 4 }): WeatherFragment {
        val fragment = WeatherFragment.newInstance("37.5665", "126.978")
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // begins.
        activity.supportFragmentManager.beginTransaction().add(containerId, fragment).commitNow()
        waitUntil(ready)
        return fragment
    }

    /** Runs the main looper (and its frames) until [condition] holds, for at most 10 s. */
    fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // idleFor also moves the looper clock forward, letting delayed posts and frames run,
            // while the real sleep gives io threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        // The condition is checked again after the loop, so a timeout fails the test instead of
        // returning quietly.
        assertTrue("condition not met in time", condition())
    }

    /** Lets pending main-looper work and any io answers in flight settle. */
    fun settle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /**
     * The !! fails with a NullPointerException when no view with this id is shown.
     */
    fun view(id: Int): View = activity.findViewById<View>(id)!!

    fun text(id: Int): String = (view(id) as TextView).text.toString()

    fun click(id: Int) {
        view(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The rows a list shows now: each row's (title, description) texts. */
    fun rows(listId: Int): List<Pair<String, String>> {
        val list = view(listId) as RecyclerView
        // Children that are being removed or are not yet bound have NO_POSITION and are left out;
        // sorting by adapter position gives the displayed order even when children are reused out
        // of order.
        return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
            .filter { list.getChildAdapterPosition(it) != RecyclerView.NO_POSITION }
            .sortedBy { list.getChildAdapterPosition(it) }
            .map { it.findViewById<TextView>(R.id.title)!!.text.toString() to it.findViewById<TextView>(R.id.description)!!.text.toString() }
    }

    fun forecast(): List<Pair<String, String>> = rows(R.id.weatherForecastList)
}
