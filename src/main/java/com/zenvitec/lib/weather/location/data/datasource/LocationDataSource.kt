/*
 * Contract for location data. It covers local storage of saved and selected locations, plus remote
 * lookups by coordinates or by text query.
 */
package com.zenvitec.lib.weather.location.data.datasource

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import com.zenvitec.lib.weather.location.domain.model.Location

interface LocationDataSource {
    fun addLocation(location: Location): Completable

    /**
     * Coordinates arrive as strings, and implementations must turn them into numbers before
     * querying.
     */
    fun getRegion(latitude: String, longitude: String): Single<Location>

    fun getSavedLocations(): Single<List<Location>>
    fun getSelectedLocation(): Maybe<Location>
    fun removeLocation(location: Location): Completable
    fun search(query: String): Single<List<Location>>
    fun selectLocation(location: Location): Completable

}
