/*
 * Builds the weather feature's dependencies by hand from a Context and a language string. It
 * creates a WeatherServiceApi client aimed at the base server URL and carrying default headers,
 * plus the three response mappers. It also supplies the IO and main-thread schedulers and the
 * language, whose @Named tags match the qualifiers WeatherDataSourceImpl asks for. The nested
 * binding class maps the data source and repository interfaces to their implementations. No
 * provider caches anything, so every call returns a fresh object.
 */
package com.zenvitec.lib.weather.weather.data

import io.reactivex.schedulers.Schedulers
import android.content.Context
import io.reactivex.Scheduler
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.header.HeaderBuilder
import com.zenvitec.lib.weather.weather.data.datasource.WeatherDataSource
import com.zenvitec.lib.weather.weather.data.datasource.WeatherDataSourceImpl
import com.zenvitec.lib.weather.weather.data.mapper.CurrentWeatherMapper
import com.zenvitec.lib.weather.weather.data.mapper.DailyForecastMapper
import com.zenvitec.lib.weather.weather.data.mapper.HourlyForecastMapper
import com.zenvitec.lib.weather.weather.data.mapper.WeatherTypeDrawableMapper
import com.zenvitec.lib.weather.weather.domain.WeatherRepository
import com.zenvitec.lib.weather.weather.presentation.mapper.WeatherMapper
import com.zenvitec.weather.api.WeatherServiceApi
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Named

class WeatherModule(private val context: Context, private val language: String) {
    fun provideContext() = context

    /**
     * Default headers are rebuilt from the context each time a client is created.
     */
    private fun provideHeader() = HeaderBuilder("", "weather", "5.13.5", 51305).buildDefaultHeaders(context)

    fun provideWeatherServiceApi(): WeatherServiceApi {
        return WeatherServiceApi().apply {
            // The base path is read from ServerUrlSettings when the client is built, so a later
            // change to those settings does not reach a client that already exists.
            apiClient.basePath = ServerUrlSettings.get(ServerDomain.BASE).url
            provideHeader().forEach {
                apiClient.addDefaultHeader(it.key, it.value)
            }
        }
    }

    fun provideWeatherTypeDrawableMapper(): WeatherTypeDrawableMapper {
        return WeatherTypeDrawableMapper()
    }

    fun provideCurrentWeatherMapper(): CurrentWeatherMapper {
        // Each forecast mapper gets its own new WeatherTypeDrawableMapper instead of sharing one
        // instance.
        return CurrentWeatherMapper(this.provideWeatherTypeDrawableMapper())
    }

    fun provideDailyWeatherMapper(): DailyForecastMapper {
        return DailyForecastMapper(this.provideWeatherTypeDrawableMapper())
    }

    fun provideHourlyWeatherMapper(): HourlyForecastMapper {
        return HourlyForecastMapper(this.provideWeatherTypeDrawableMapper())
    }

    fun provideWeatherMapper(): WeatherMapper {
        return WeatherMapper()
    }

    /**
     * Feeds the scheduler parameter of WeatherDataSourceImpl, so every API call there runs on
     * RxJava's IO pool rather than on the subscriber's thread.
     */
    @Named("ioScheduler")
    fun provideIoScheduler(): Scheduler {
        return Schedulers.io()
    }

    fun provideMainThread(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    /**
     * Feeds WeatherDataSourceImpl's language parameter, which is sent with every weather request.
     */
    @Named("language")
    fun provideLanguage(): String {
        return language
    }

    /**
     * Requesting WeatherDataSource or WeatherRepository resolves to WeatherDataSourceImpl or
     * WeatherRepositoryImpl through these abstract binding signatures.
     */
    internal abstract class WeatherBindingModule {
        abstract fun bindWeatherDataSource(weatherDataSource: WeatherDataSourceImpl): WeatherDataSource

        abstract fun bindWeatherRepository(weatherRepositoryImpl: WeatherRepositoryImpl): WeatherRepository
    }
}
