package com.zenvitec.lib.weather.location.domain

import bf.Single
import bf.b_2
import bf.j_2
import bf.x_2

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
    internal lateinit var mainThread: x_2

    /**
     * Add location to Saved
     *
     * @param location Location
     */
    fun addLocation(location: Location): b_2 =
        repository.addLocation(location)
            .p(mainThread)

    /**
     * Get Selected Location
     */
    fun getSelectedLocation(): j_2<LocationModel> =
        repository.getSelectedLocation()
            .l(mainThread)
            .k {
                locationMapper.transform(it)
            }

    /**
     * Remove location from Saved
     *
     * @param location Location
     */
    fun removeLocation(location: Location): b_2 =
        repository.removeLocation(location)
            .p(mainThread)

    /**
     * Search Location
     *
     * @param query String
     * @return Single<List<LocationModel>>
     */
    fun searchLocations(query: String): Single<List<LocationModel>> =
        repository.searchLocation(query).t(mainThread)
            .s { locations ->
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
    fun selectLocation(location: Location): b_2 =
        repository.selectLocation(location)
            .p(mainThread)

    /**
     * Get Location by geo coordinates
     *
     * @param latitude String
     * @param longitude String
     * @return Single<LocationModel>
     */
    fun getCity(latitude: String, longitude: String): Single<LocationModel> =
        repository.getCity(latitude, longitude)
            .s {
                // Here transform is chained before .t(mainThread), unlike searchLocations and
                // getSavedLocations; reordering changes which step the mapping follows.
                locationMapper.transform(it)
            }.t(mainThread)

    /**
     * Get Saved Locations
     *
     * @return Single<List<LocationModel>>
     */
    fun getSavedLocations(): Single<List<LocationModel>> =
        repository.getSavedLocations()
            .t(mainThread)
            .s { locations ->
                locations.map {
                    // Same one-to-one mapping as searchLocations; an empty saved list gives an
                    // empty list.
                    locationMapper.transform(it)
                }
            }
}
