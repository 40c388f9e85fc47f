/*
 * Implements WeatherRepository by handing each of its three calls, unchanged, to the injected
 * WeatherDataSource and returning that source's Single as it is. Threading, mapping and error
 * logging therefore all take place in the data source; this class adds no caching, retries or
 * checks.
 */
package com.zenvitec.lib.weather.weather.data

import io.reactivex.Single
import com.zenvitec.lib.weather.weather.data.datasource.WeatherDataSource
import com.zenvitec.lib.weather.weather.domain.WeatherRepository
import com.zenvitec.lib.weather.weather.domain.model.CurrentWeather
import com.zenvitec.lib.weather.weather.domain.model.DailyForecast
import com.zenvitec.lib.weather.weather.domain.model.HourlyForecast
import com.zenvitec.lib.weather.weather.domain.model.WeatherForecastRequest
import javax.inject.Inject

internal class WeatherRepositoryImpl @Inject constructor(private val weatherDataSource: WeatherDataSource) : WeatherRepository {
    override fun getCurrentWeather(regionCode: String): Single<CurrentWeather> {
        return weatherDataSource.getCurrentWeather(regionCode)
    }

    /**
     * The request's region code and maxCount go through unchanged; any range check has to happen
     * in the data source.
     */
    override fun getDailyWeather(weatherForecastRequest: WeatherForecastRequest): Single<DailyForecast> {
        return weatherDataSource.getDailyWeather(weatherForecastRequest)
    }

    override fun getHourlyWeather(weatherForecastRequest: WeatherForecastRequest): Single<HourlyForecast> {
        return weatherDataSource.getHourlyWeather(weatherForecastRequest)
    }
}
