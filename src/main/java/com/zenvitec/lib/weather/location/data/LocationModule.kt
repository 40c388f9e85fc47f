/*
 * Supplies the location feature's dependencies: the context, the language and country strings, the
 * schedulers, a mapper, a private preferences file and a configured weather API client. The @Named
 * qualifiers on the country, language and IO scheduler providers match the ones
 * LocationDataSourceImpl asks for in its constructor. That lets its network calls receive these
 * values. The nested abstract class binds each location interface to its implementation, so
 * consumers can ask for the interface types.
 */
package com.zenvitec.lib.weather.location.data

import io.reactivex.schedulers.Schedulers
import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Scheduler
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.header.HeaderBuilder
import com.zenvitec.lib.weather.location.data.datasource.LocationDataSource
import com.zenvitec.lib.weather.location.data.datasource.LocationDataSourceImpl
import com.zenvitec.lib.weather.location.data.datasource.LocationStorage
import com.zenvitec.lib.weather.location.data.datasource.LocationStorageImpl
import com.zenvitec.lib.weather.location.domain.LocationRepository
import com.zenvitec.lib.weather.location.presentation.mapper.LocationMapper
import com.zenvitec.weather.api.WeatherServiceApi
import dagger.Binds
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Named

internal class LocationModule(
    private val context: Context,
    private val language: String,
    private val country: String
) {
    fun provideContext() = context

    @Named("country")
    fun provideCountry(): String = country

    /**
     * LocationDataSourceImpl subscribes its network lookups on this scheduler, so they leave the
     * caller's thread.
     */
    @Named("ioScheduler")
    fun provideIoScheduler(): Scheduler = Schedulers.io()

    @Named("language")
    fun provideLanguage(): String = language

    fun provideLocationMapper() = LocationMapper()

    fun provideMainThread(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * LocationStorageImpl keeps both the saved location list and the selected location in this one
     * private file.
     */
    fun provideSharedPreference(): SharedPreferences =
        provideContext().getSharedPreferences("zenvitec_weather_location", Context.MODE_PRIVATE)

    /**
     * Sets the base path from the BASE server domain, then adds each default header built from the
     * context to the client. Every request made through this instance then carries them.
     */
    fun provideWeatherServiceApi(): WeatherServiceApi {
        val api = WeatherServiceApi()
        api.apiClient.setBasePath(ServerUrlSettings.get(ServerDomain.BASE).url)
        HeaderBuilder("", "weather", "5.13.5", 51305).buildDefaultHeaders(context).forEach { api.apiClient.addDefaultHeader(it.key, it.value) }
        return api
    }

    /**
     * Each binding lets code that asks for the interface receive the named implementation.
     */
    abstract class LocationBindingModule {

        @Binds
        abstract fun bindLocationStorage(locationStorage: LocationStorageImpl): LocationStorage

        @Binds
        abstract fun bindLocationRepository(locationRepositoryImpl: LocationRepositoryImpl): LocationRepository

        @Binds
        abstract fun bindLocationDataSource(locationDataSourceImpl: LocationDataSourceImpl): LocationDataSource
    }
}
