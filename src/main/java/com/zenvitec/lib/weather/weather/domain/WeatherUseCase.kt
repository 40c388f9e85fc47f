/*
 * Serves weather data to callers as presentation models. Each method asks the repository for a
 * domain result, moves delivery onto the injected main-thread scheduler, and then converts the
 * result with WeatherMapper. All three injected fields must be set, for example through
 * WeatherComponent.inject, before any method is called.
 */
package com.zenvitec.lib.weather.weather.domain

import io.reactivex.Scheduler
import io.reactivex.Single

import com.zenvitec.lib.weather.weather.domain.model.WeatherForecastRequest
import com.zenvitec.lib.weather.weather.presentation.mapper.WeatherMapper
import com.zenvitec.lib.weather.weather.presentation.model.CurrentWeatherModel
import com.zenvitec.lib.weather.weather.presentation.model.WeatherForecastModel

import javax.inject.Inject

/**
 * The lateinit fields throw UninitializedPropertyAccessException if a method runs before
 * injection.
 */
class WeatherUseCase {

    @Inject
    internal lateinit var repository: WeatherRepository

    @Inject
    internal lateinit var weatherMapper: WeatherMapper

    @Inject
    internal lateinit var mainThread: Scheduler

    fun getCurrentWeather(regionCode: String): Single<CurrentWeatherModel> {
        // observeOn comes before map, so the mapping itself also runs on mainThread.
        return repository.getCurrentWeather(regionCode)
            .observeOn(mainThread)
            .map { weatherMapper.transform(it) }
    }

    /**
     * Packs regionCode and maxCount, which defaults to 0, into a WeatherForecastRequest; daily and
     * hourly results both map to WeatherForecastModel.
     */
    fun getDailyWeather(regionCode: String, maxCount: Int = 0): Single<WeatherForecastModel> {
        return repository.getDailyWeather(WeatherForecastRequest(regionCode, maxCount))
            .observeOn(mainThread)
            .map { weatherMapper.transform(it) }
    }

    fun getHourlyWeather(regionCode: String, maxCount: Int = 0): Single<WeatherForecastModel> {
        return repository.getHourlyWeather(WeatherForecastRequest(regionCode, maxCount))
            .observeOn(mainThread)
            .map { weatherMapper.transform(it) }
    }
}
