/*
 * Contract for local persistence of the saved location list and of one selected location.
 */
package com.zenvitec.lib.weather.location.data.datasource

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import com.zenvitec.lib.weather.location.domain.model.Location

interface LocationStorage {
    fun getLocations(): Single<List<Location>>
    fun getSelectedLocation(): Maybe<Location>
    fun removeLocation(location: Location): Completable
    fun saveLocation(location: Location): Completable
    fun selectLocation(location: Location): Completable
}
