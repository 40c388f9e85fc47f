/*
 * Abstracts the data source behind WeatherUseCase: each call returns a Single that emits one
 * domain model or an error, and the forecast calls take their region and count in a
 * WeatherForecastRequest.
 */
package com.zenvitec.lib.weather.weather.domain

import io.reactivex.Single

import com.zenvitec.lib.weather.weather.domain.model.CurrentWeather
import com.zenvitec.lib.weather.weather.domain.model.DailyForecast
import com.zenvitec.lib.weather.weather.domain.model.HourlyForecast
import com.zenvitec.lib.weather.weather.domain.model.WeatherForecastRequest

/**
 * Responsible for fetching weather related data.
 *
 */
internal interface WeatherRepository {
    /**
     * Current conditions are looked up by region code alone.
     */
    fun getCurrentWeather(regionCode: String): Single<CurrentWeather>

    fun getDailyWeather(weatherForecastRequest: WeatherForecastRequest): Single<DailyForecast>

    fun getHourlyWeather(weatherForecastRequest: WeatherForecastRequest): Single<HourlyForecast>
}
