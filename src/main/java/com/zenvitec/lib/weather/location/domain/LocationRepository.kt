package com.zenvitec.lib.weather.location.domain

import bf.Single
import bf.b_2
import bf.j_2

import com.zenvitec.lib.weather.location.domain.model.Location

interface LocationRepository {
    fun getSelectedLocation(): j_2<Location>
    fun addLocation(location: Location): b_2
    fun selectLocation(location: Location): b_2
    fun removeLocation(location: Location): b_2
    fun getSavedLocations(): Single<List<Location>>
    fun searchLocation(query: String): Single<List<Location>>
    /**
     * Coordinates stay strings and LocationUseCase passes them through unparsed, so callers decide
     * their format.
     */
    fun getCity(latitude: String, longitude: String): Single<Location>
}
