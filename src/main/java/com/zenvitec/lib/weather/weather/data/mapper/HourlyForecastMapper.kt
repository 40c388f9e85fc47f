/*
 * Converts the API forecast for the hourly view, keeping the url and one cell per entry in the
 * API's order.
 */
package com.zenvitec.lib.weather.weather.data.mapper

import com.zenvitec.lib.weather.weather.domain.model.HourlyForecast
import com.zenvitec.lib.weather.weather.domain.model.HourlyWeather
import com.zenvitec.weather.model.Forecast

/**
 * Maps the API's 3-hourly forecast to the domain model: each entry's hour, temperature and icon.
 */
class HourlyForecastMapper(private val weatherTypeDrawableMapper: WeatherTypeDrawableMapper) {
    internal fun transform(forecast: Forecast): HourlyForecast {
        // A null entry list gives an empty forecast instead of a failure.
        return HourlyForecast(
            url = forecast.url,
            weathers = forecast.forecasts.orEmpty().map {
                // The temperature passes unformatted, and the hour text is null when the timestamp
                // has no time part.
                HourlyWeather(
                    temperature = it.temperature,
                    dateHour = ForecastDates.hour(it.dateTime),
                    iconResourceId = weatherTypeDrawableMapper.map(it.weatherType)
                )
            }
        )
    }
}
