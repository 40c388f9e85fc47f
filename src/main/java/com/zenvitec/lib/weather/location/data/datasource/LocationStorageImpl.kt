/*
 * Stores the saved location list and the selected location as Gson JSON strings in
 * SharedPreferences. The list is loaded once on first use and then kept in memory, and every
 * change rewrites the whole JSON. The selected location is not cached and is read again on each
 * call. All methods do their work when called and return an already-completed Completable, Single
 * or Maybe.
 */
package com.zenvitec.lib.weather.location.data.datasource

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import com.zenvitec.lib.weather.location.domain.model.Location
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashSet
import javax.inject.Inject

internal class LocationStorageImpl @Inject constructor(
    private val preferences: SharedPreferences
) : LocationStorage {

    /**
     * Stays null until a method first needs it, then holds the list that all later reads and
     * writes share.
     */
    private var locations: ArrayList<Location>? = null
    private val locationsKey: String = "locations"
    private val selectedLocationKey: String = "selected_location"

    private fun loadLocations() {
        val locationsJson = preferences.getString(locationsKey, "")
        val type = object : TypeToken<ArrayList<Location?>?>() {}.type
        val items = Gson().fromJson<ArrayList<Location>>(locationsJson, type)
        // If Gson gives null, an empty list is used instead, so the `!!` uses after loading cannot
        // fail.
        locations = if (items == null) {
            ArrayList<Location>()
        } else {
            items
        }
    }

    override fun getLocations(): Single<List<Location>> {
        if (locations == null) {
            loadLocations()
        }
        return Single.just(locations!!)
    }

    override fun getSelectedLocation(): Maybe<Location> {
        val locationJson = preferences.getString(selectedLocationKey, "")
        val type = object : TypeToken<Location?>() {}.type
        val location = Gson().fromJson<Location>(locationJson, type)

        // An absent or null-parsing value yields an empty Maybe.
        return location?.let {
            Maybe.just(location)
        } ?: run {
            Maybe.empty<Location>()
        }
    }

    override fun removeLocation(location: Location): Completable {
        if (locations == null) {
            loadLocations()
        }
        // Relies on Location's equals and removes only the first matching entry.
        locations!!.remove(location)
        val locationsJson = Gson().toJson(locations!!)
        // apply updates the preferences in memory at once and writes them to disk in the
        // background.
        preferences.edit().putString(locationsKey, locationsJson).apply()

        return Completable.complete()
    }

    override fun saveLocation(location: Location): Completable {
        if (locations == null) {
            loadLocations()
        }

        locations!!.add(location)
        // remove duplication
        val set: MutableSet<String> = HashSet()
        locations = ArrayList(locations!!.filter { set.add(it.code) })

        val locationsJson = Gson().toJson(locations!!)
        preferences.edit().putString(locationsKey, locationsJson).apply()
        return Completable.complete()
    }

    /**
     * Overwrites any previous selection without checking the saved list. Removing a location does
     * not clear it.
     */
    override fun selectLocation(location: Location): Completable {
        val locationJson = Gson().toJson(location)
        preferences.edit().putString(selectedLocationKey, locationJson).apply()
        return Completable.complete()
    }
}
