package com.zenvitec.lib.weather.location.domain

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single

import com.zenvitec.lib.weather.location.domain.model.Location
import com.zenvitec.lib.weather.location.presentation.mapper.LocationMapper
import com.zenvitec.lib.weather.location.presentation.model.LocationModel

import javax.inject.Inject

/**
 * Location Use Cases
 *
 */
class LocationUseCase {
    /**
     * All three fields are lateinit and set only through LocationComponent.inject; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var locationMapper: LocationMapper

    @Inject
    internal lateinit var repository: LocationRepository

    @Inject
    internal lateinit var mainThread: Scheduler

    /**
     * Add location to Saved
     *
     * @param location Location
     */
    fun addLocation(location: Location): Completable =
        repository.addLocation(location)
            .observeOn(mainThread)

    /**
     * Get Selected Location
     */
    fun getSelectedLocation(): Maybe<LocationModel> =
        repository.getSelectedLocation()
            .observeOn(mainThread)
            .map {
                locationMapper.transform(it)
            }

    /**
     * Remove location from Saved
     *
     * @param location Location
     */
    fun removeLocation(location: Location): Completable =
        repository.removeLocation(location)
            .observeOn(mainThread)

    /**
     * Search Location
     *
     * @param query String
     * @return Single<List<LocationModel>>
     */
    fun searchLocations(query: String): Single<List<LocationModel>> =
        repository.searchLocation(query).observeOn(mainThread)
            .map { locations ->
                locations.map {
                    // Elements are mapped one to one, so order is kept and an empty result stays
                    // empty.
                    locationMapper.transform(it)
                }
            }

    /**
     * Select Location
     *
     * @param location Location
     */
    fun selectLocation(location: Location): Completable =
        repository.selectLocation(location)
            .observeOn(mainThread)

    /**
     * Get Location by geo coordinates
     *
     * @param latitude String
     * @param longitude String
     * @return Single<LocationModel>
     */
    fun getCity(latitude: String, longitude: String): Single<LocationModel> =
        repository.getCity(latitude, longitude)
            .map {
                // Here transform is chained before .t(mainThread), unlike searchLocations and
                // getSavedLocations; reordering changes which step the mapping follows.
                locationMapper.transform(it)
            }.observeOn(mainThread)

    /**
     * Get Saved Locations
     *
     * @return Single<List<LocationModel>>
     */
    fun getSavedLocations(): Single<List<LocationModel>> =
        repository.getSavedLocations()
            .observeOn(mainThread)
            .map { locations ->
                locations.map {
                    // Same one-to-one mapping as searchLocations; an empty saved list gives an
                    // empty list.
                    locationMapper.transform(it)
                }
            }
}
