/*
 * Implements the domain location repository by passing every call straight to LocationDataSource,
 * with its arguments and return value unchanged. Threading, persistence and error logging are all
 * decided by the data source, not here. getCity and searchLocation reach the remote lookups, and
 * the other methods reach local storage.
 */
package com.zenvitec.lib.weather.location.data

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import com.zenvitec.lib.weather.location.data.datasource.LocationDataSource
import com.zenvitec.lib.weather.location.domain.LocationRepository
import com.zenvitec.lib.weather.location.domain.model.Location
import javax.inject.Inject

class LocationRepositoryImpl @Inject constructor(
    private val locationDataSource: LocationDataSource
) : LocationRepository {
    override fun addLocation(location: Location): Completable {
        return locationDataSource.addLocation(location)
    }

    /**
     * The domain name getCity maps onto the data source's getRegion. The coordinates stay as
     * strings until the data source parses them.
     */
    override fun getCity(latitude: String, longitude: String): Single<Location> {
        return locationDataSource.getRegion(latitude, longitude)
    }

    override fun getSavedLocations(): Single<List<Location>> {
        return locationDataSource.getSavedLocations()
    }

    /**
     * Completes empty rather than failing when no location has been selected.
     */
    override fun getSelectedLocation(): Maybe<Location> {
        return locationDataSource.getSelectedLocation()
    }

    override fun removeLocation(location: Location): Completable {
        return locationDataSource.removeLocation(location)
    }

    override fun searchLocation(query: String): Single<List<Location>> {
        return locationDataSource.search(query)
    }

    override fun selectLocation(location: Location): Completable {
        return locationDataSource.selectLocation(location)
    }
}
