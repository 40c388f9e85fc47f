/*
 * Defines the reactive data contract for locations: Maybe for the selected location, Completable
 * for saved-list changes, and Single for lists and coordinate lookups.
 */
package com.zenvitec.lib.weather.location.domain

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import com.zenvitec.lib.weather.location.domain.model.Location

interface LocationRepository {
    /**
     * Maybe lets an implementation complete with no value rather than fail.
     */
    fun getSelectedLocation(): Maybe<Location>
    fun addLocation(location: Location): Completable
    fun selectLocation(location: Location): Completable
    fun removeLocation(location: Location): Completable
    fun getSavedLocations(): Single<List<Location>>
    fun searchLocation(query: String): Single<List<Location>>
    fun getCity(latitude: String, longitude: String): Single<Location>
}
