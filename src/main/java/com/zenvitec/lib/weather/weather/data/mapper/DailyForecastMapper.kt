/*
 * Converts the API forecast for the daily view, copying its url and turning each entry into one
 * day.
 */
package com.zenvitec.lib.weather.weather.data.mapper

import com.zenvitec.lib.weather.weather.domain.model.DailyForecast
import com.zenvitec.lib.weather.weather.domain.model.DailyWeather
import com.zenvitec.weather.model.Forecast

/**
 * Maps the API's daily forecast to the domain model: each day's name, low and high, air quality and icon.
 */
class DailyForecastMapper(private val weatherTypeDrawableMapper: WeatherTypeDrawableMapper) {
    internal fun transform(forecast: Forecast): DailyForecast {
        return DailyForecast(
            url = forecast.url,
            weathers = forecast.forecasts.orEmpty().map {
                // The day label comes from the entry's own date text, so a missing or too short
                // date gives a null day.
                DailyWeather(
                    minTemperature = it.minTemperature,
                    maxTemperature = it.maxTemperature,
                    airQuality = it.airQuality,
                    day = ForecastDates.day(it.dateTime),
                    iconResId = weatherTypeDrawableMapper.map(it.weatherType)
                )
            }
        )
    }
}
