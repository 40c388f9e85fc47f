/*
 * Declares the three fetches the repository delegates to, each of which returns a Single that
 * emits one mapped domain result or an error.
 */
package com.zenvitec.lib.weather.weather.data.datasource

import io.reactivex.Single
import com.zenvitec.lib.weather.weather.domain.model.CurrentWeather
import com.zenvitec.lib.weather.weather.domain.model.DailyForecast
import com.zenvitec.lib.weather.weather.domain.model.HourlyForecast
import com.zenvitec.lib.weather.weather.domain.model.WeatherForecastRequest

internal interface WeatherDataSource {

    /**
     * Takes only a region code; the implementation supplies the language and count itself.
     */
    fun getCurrentWeather(regionCode: String): Single<CurrentWeather>

    fun getDailyWeather(weatherForecastRequest: WeatherForecastRequest): Single<DailyForecast>

    fun getHourlyWeather(weatherForecastRequest: WeatherForecastRequest): Single<HourlyForecast>
}
