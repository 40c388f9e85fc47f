/*
 * Checks the saved-locations screen reached from the weather widget, using WeatherTestHost and
 * StubServer. State is checked in two places: the visible rows, and the zenvitec_weather_location
 * preferences, where the list and the selected location are kept as Gson JSON under locations and
 * selected_location. The tests cover search and add, selecting by tap, removal, and reading the
 * list back on reopen with the shown location checked. They also check that changing location
 * clears the daily forecast, so the old location's days are not shown when the new location's
 * request fails.
 */
package com.zenvitec.lib.weather.location.presentation

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvitec.lib.weather.WeatherTestHost
import com.zenvitec.lib.weather.location.domain.model.Location
import com.zenvitec.weather.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/** Saved locations, opened from the weather widget's location bar: search, add, select, remove, kept in prefs. */
@RunWith(RobolectricTestRunner::class)
class SavedLocationsFragmentTest {
    private val server = StubServer.start()
    private val host = WeatherTestHost()
    /**
     * The preferences are read through the host activity, so the test sees the same file the
     * fragment writes.
     */
    private val prefs = host.activity.getSharedPreferences("zenvitec_weather_location", Context.MODE_PRIVATE)

    @After
    fun recover() = server.recover()

    /**
     * A missing key reads as an empty JSON array, giving an empty list before anything has been
     * saved.
     */
    private fun savedLocations(): List<Location> =
        Gson().fromJson(prefs.getString("locations", "[]"), object : TypeToken<List<Location>>() {}.type)

    private fun selectedLocation(): Location? = Gson().fromJson(prefs.getString("selected_location", ""), Location::class.java)

    /**
     * The row must be bound at that position; !! fails the test if it is not.
     */
    private fun rowView(listId: Int, position: Int): View =
        (host.view(listId) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    /** Types [query] and picks the search result named [name]. */
    private fun addFromSearch(query: String, name: String) {
        (host.view(R.id.search) as EditText).setText(query)
        // Search results come from the server, so the matching row is awaited rather than read at
        // once.
        host.waitUntil { host.rows(R.id.searchResult).any { it.first == name } }
        rowView(R.id.searchResult, host.rows(R.id.searchResult).indexOfFirst { it.first == name }).performClick()
        // Picking a result returns to the saved list, which is awaited until it becomes visible
        // and shows the new location.
        host.waitUntil { host.view(R.id.savedLocations).visibility == View.VISIBLE && host.rows(R.id.savedLocations).any { it.first == name } }
    }

    @Test
    fun searchesAddsSelectsAndRemovesLocations() {
        host.showWeather()
        host.click(R.id.locationContainer)
        host.waitUntil { host.activity.findViewById<View>(R.id.search) != null }

        addFromSearch("Bu", "Busan")
        // The stored name joins city and area with an underscore, as in Busan_Busan, and the row
        // shows the two parts as title and description.
        assertEquals(listOf(Location("Busan_Busan", "2331998")), savedLocations())
        assertEquals(Location("Busan_Busan", "2331998"), selectedLocation())
        assertEquals(listOf("Busan" to "Busan"), host.rows(R.id.savedLocations))

        // A city without an area is kept under its own name, so it can be found again to remove it.
        addFromSearch("Je", "Jeju")
        assertEquals(listOf(Location("Busan_Busan", "2331998"), Location("Jeju", "1-226081_1_AL")), savedLocations())
        assertEquals(Location("Jeju", "1-226081_1_AL"), selectedLocation())
        // Only the selected row shows its checkbox, and the location added most recently becomes
        // the selected one.
        assertEquals(View.INVISIBLE, rowView(R.id.savedLocations, 0).findViewById<View>(R.id.checkbox)!!.visibility)
        assertEquals(View.VISIBLE, rowView(R.id.savedLocations, 1).findViewById<View>(R.id.checkbox)!!.visibility)

        // Tapping the first row selects Busan; the write to prefs is polled below.
        rowView(R.id.savedLocations, 0).performClick()
        host.waitUntil { selectedLocation() == Location("Busan_Busan", "2331998") }

        // The row view is kept from before the removal, so it can still be tapped after it has
        // left the adapter.
        val jejuRow = rowView(R.id.savedLocations, 1)
        jejuRow.findViewById<View>(R.id.removeButton)!!.performClick()
        host.waitUntil { host.rows(R.id.savedLocations).size == 1 }
        assertEquals(listOf(Location("Busan_Busan", "2331998")), savedLocations())

        // A tap on the removed row (no adapter position) is ignored, and later taps still select.
        jejuRow.performClick()
        host.settle()
        // Adding Incheon and then selecting Busan again shows the list still responds normally
        // after the stale tap.
        addFromSearch("Inc", "Incheon")
        assertEquals(Location("Incheon_Incheon", "223670"), selectedLocation())
        rowView(R.id.savedLocations, 0).performClick()
        host.waitUntil { selectedLocation() == Location("Busan_Busan", "2331998") }

        // Back on the widget, the selected location's weather is shown.
        host.click(R.id.backButton)
        host.waitUntil { host.activity.findViewById<View>(R.id.location) != null && host.text(R.id.location) == "Busan" }
        host.waitUntil { host.text(R.id.currentTemperature) == "21°" && host.forecast().size == 4 }
    }

    @Test
    fun reopenedListIsReadBackFromPrefsWithTheShownLocationChecked() {
        host.showWeather()
        host.click(R.id.locationContainer)
        host.waitUntil { host.activity.findViewById<View>(R.id.search) != null }
        addFromSearch("Bu", "Busan")
        addFromSearch("Je", "Jeju")
        host.click(R.id.backButton)
        host.waitUntil { host.activity.findViewById<View>(R.id.location) != null && host.text(R.id.location) == "Jeju" }

        host.click(R.id.locationContainer)
        host.waitUntil { host.activity.findViewById<View>(R.id.savedLocations) != null && host.rows(R.id.savedLocations).size == 2 }
        // Jeju has no area, so its row's description is empty.
        assertEquals(listOf("Busan" to "Busan", "Jeju" to ""), host.rows(R.id.savedLocations))
        assertEquals(View.VISIBLE, rowView(R.id.savedLocations, 1).findViewById<View>(R.id.checkbox)!!.visibility)
        assertEquals(View.INVISIBLE, rowView(R.id.savedLocations, 0).findViewById<View>(R.id.checkbox)!!.visibility)
    }

    @Test
    fun aNewLocationDoesNotShowTheOldLocationsDailyForecast() {
        host.showWeather()
        host.click(R.id.dailyWeatherButton)
        // Tue is the first row of the daily forecast; the hourly list starts with times such as
        // 15:00.
        host.waitUntil { host.forecast().firstOrNull()?.first == "Tue" }

        host.click(R.id.locationContainer)
        host.waitUntil { host.activity.findViewById<View>(R.id.search) != null }
        addFromSearch("Bu", "Busan")
        host.click(R.id.backButton)
        host.waitUntil { host.activity.findViewById<View>(R.id.location) != null && host.text(R.id.location) == "Busan" }
        // The hourly forecast for Busan is shown again (first row 15:00) before the daily tab is
        // tried.
        host.waitUntil { host.forecast().firstOrNull()?.first == "15:00" }

        // Busan's daily forecast cannot be had: the daily tab must not show Seoul's.
        server.fail("/benefit/weather/forecasts/daily", 500)
        host.click(R.id.dailyWeatherButton)
        // When the daily request fails, the expected result is an empty list, not the previous
        // location's days.
        host.waitUntil { host.forecast().isEmpty() }
    }
}
