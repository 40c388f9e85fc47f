/*
 * Drives the weather widget through WeatherTestHost against a StubServer and checks what it
 * renders. Each test starts with showWeather, which brings the widget up and waits. Clicking the
 * hourly and daily tabs then switches the forecast list. StubServer.fail makes a chosen path
 * answer with an error status, so the tests can see which data survives a failed request. recover
 * runs after every test, so a failure injected by one test never reaches the next.
 */
package com.zenvitec.lib.weather.weather.presentation

import android.content.Intent
import android.view.View
import com.zenvitec.lib.weather.WeatherTestHost
import com.zenvitec.weather.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** The weather widget: current weather and the hourly/daily forecast from the (stand-in) weather server. */
@RunWith(RobolectricTestRunner::class)
class WeatherFragmentTest {
    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * server and host.
     */
    private val server = StubServer.start()
    private val host = WeatherTestHost()

    @After
    fun recover() = server.recover()

    @Test
    fun showsCurrentWeatherAndForecastsForThePosition() {
        host.showWeather()

        // The city at the position is "Seoul_Seoul": name and area.
        assertEquals("Seoul", host.text(R.id.location))
        assertEquals("21°", host.text(R.id.currentTemperature))
        assertEquals("25°/15°", host.text(R.id.highLowTemperature))
        assertEquals("Partly sunny", host.text(R.id.weatherDescription))
        assertEquals("30%", host.text(R.id.rainingChance))
        assertEquals("Normal", host.text(R.id.fineDust))
        assertEquals(View.VISIBLE, host.view(R.id.fineDustContainer).visibility)
        assertTrue(host.view(R.id.hourlyWeatherButton).isSelected)
        // forecast() yields (label, value) pairs in on-screen order, and the hourly labels here
        // are three hours apart.
        assertEquals(listOf("15:00" to "21°", "18:00" to "19°", "21:00" to "16°", "00:00" to "15°"), host.forecast())

        host.click(R.id.dailyWeatherButton)
        // The daily list arrives asynchronously, so the test waits for its first label instead of
        // asserting right after the click.
        host.waitUntil { host.forecast().firstOrNull()?.first == "Tue" }
        assertTrue(host.view(R.id.dailyWeatherButton).isSelected)
        assertFalse(host.view(R.id.hourlyWeatherButton).isSelected)
        assertEquals(listOf("Tue" to "25°/15°", "Wed" to "20°/12°", "Thu" to "16°/10°", "Fri" to "4°/-1°"), host.forecast())

        // "More" opens the page of the forecast shown last.
        host.click(R.id.moreButton)
        val intent = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://m.accuweather.com/en/kr/seoul/226081/daily-weather-forecast/226081", intent.dataString)
    }

    @Test
    fun tabsReuseFetchedForecastsWhileTheServerFails() {
        host.showWeather()
        host.click(R.id.dailyWeatherButton)
        host.waitUntil { host.forecast().firstOrNull()?.first == "Tue" }

        // From here on every forecast request answers 500. The lists shown next can only come from
        // what the two earlier tab switches fetched.
        server.fail("/benefit/weather/forecasts", 500)
        host.click(R.id.hourlyWeatherButton)
        host.settle()
        assertEquals("15:00", host.forecast().first().first)
        host.click(R.id.dailyWeatherButton)
        host.settle()
        assertEquals("Tue", host.forecast().first().first)
    }

    @Test
    fun currentWeatherFailureLeavesTheForecastShowing() {
        server.fail("/benefit/weather/current", 503)
        // The lambda is the condition showWeather waits for. The test waits on four forecast
        // entries because the current-weather request fails with 503.
        host.showWeather { host.forecast().size == 4 }
        assertEquals("Seoul", host.text(R.id.location))
        // The location still shows while the temperature stays empty, so the location does not
        // come from the current-weather answer.
        assertEquals("", host.text(R.id.currentTemperature))
    }
}
