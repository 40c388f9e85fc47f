/*
 * Copies the API's current readings field by field into the domain model; only the weather type is
 * transformed, through the shared icon mapper.
 */
package com.zenvitec.lib.weather.weather.data.mapper

import com.zenvitec.lib.weather.weather.domain.model.CurrentWeather
import com.zenvitec.weather.model.Weather

/**
 * Maps the API's current weather to the domain model, with the icon resolved to a drawable.
 */
class CurrentWeatherMapper(private val weatherTypeDrawableMapper: WeatherTypeDrawableMapper) {
    internal fun transform(weather: Weather): CurrentWeather {
        // Values pass through as they are, nulls included, with no rounding, and WeatherMapper
        // formats them later; an unknown type gives a null icon.
        return CurrentWeather(
            currentTemperature = weather.temperature,
            minTemperature = weather.minTemperature,
            maxTemperature = weather.maxTemperature,
            airQuality = weather.airQuality,
            precipitation = weather.precipitationProbability,
            description = weather.description,
            iconResId = weatherTypeDrawableMapper.map(weather.weatherType)
        )
    }
}
