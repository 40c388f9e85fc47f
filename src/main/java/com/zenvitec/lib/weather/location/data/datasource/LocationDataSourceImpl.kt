/*
 * Joins local storage with the remote weather API. Add, remove, select and read calls go directly
 * to LocationStorage and run on the caller's thread. getRegion and search call the API inside
 * Single.create and subscribe on the injected IO scheduler. They turn each API result into a
 * Location built from its name and code.
 */
package com.zenvitec.lib.weather.location.data.datasource

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.weather.location.domain.model.Location
import com.zenvitec.weather.api.WeatherServiceApi
import javax.inject.Inject
import javax.inject.Named

internal class LocationDataSourceImpl @Inject constructor(
    private val locationStorage: LocationStorage,
    private val weatherServiceApi: WeatherServiceApi,
    @Named("language") private val lang: String,
    @Named("country") private val country: String,
    @Named("ioScheduler") private val scheduler: Scheduler
) : LocationDataSource {
    /**
     * Used as the log tag when getRegion fails.
     */
    private val TAG = "LocationDataSourceImpl"

    override fun addLocation(location: Location): Completable {
        return locationStorage.saveLocation(location)
    }

    /**
     * Nothing runs until subscription. If a coordinate string is not numeric, toFloat throws
     * inside the create block, and the Single then fails. That error, or any API failure, is
     * logged by doOnError and still passed to the subscriber.
     */
    override fun getRegion(latitude: String, longitude: String): Single<Location> {
        return Single.create<Location> { emitter ->
            val city = weatherServiceApi.getCity(latitude.toFloat(), longitude.toFloat(), lang)
            emitter.onSuccess(Location(name = city.name, code = city.code))
        }.subscribeOn(scheduler)
            .doOnError { e ->
                BuzzLog.e(TAG, "Failed to fetch current location with longitude, latitude", e)
            }
    }

    override fun getSavedLocations(): Single<List<Location>> {
        return locationStorage.getLocations()
    }

    override fun getSelectedLocation(): Maybe<Location> {
        return locationStorage.getSelectedLocation()
    }

    override fun removeLocation(location: Location): Completable {
        return locationStorage.removeLocation(location)
    }

    /**
     * Converts each returned region into a Location, keeping the API's order. This chain has no
     * doOnError, so failures reach the subscriber without being logged.
     */
    override fun search(query: String): Single<List<Location>> {
        return Single.create<List<Location>> { emitter ->
            val cities = weatherServiceApi.getCities(lang, country, query).regions.map { Location(name = it.name, code = it.code) }
            emitter.onSuccess(cities)
        }.subscribeOn(scheduler)
    }

    override fun selectLocation(location: Location): Completable {
        return locationStorage.selectLocation(location)
    }
}
