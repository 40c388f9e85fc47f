/*
 * Three transforms share this mapper. Current weather becomes texts and resource ids, while daily
 * and hourly forecasts both become the same cell model, so one adapter can show either. Fields
 * that need no formatting, such as the icon, the description and the raw grade, pass through
 * unchanged.
 */
package com.zenvitec.lib.weather.weather.presentation.mapper

import com.zenvitec.lib.weather.weather.domain.model.CurrentWeather
import com.zenvitec.lib.weather.weather.domain.model.DailyForecast
import com.zenvitec.lib.weather.weather.domain.model.HourlyForecast
import com.zenvitec.lib.weather.weather.presentation.model.CurrentWeatherModel
import com.zenvitec.lib.weather.weather.presentation.model.WeatherForecastItemModel
import com.zenvitec.lib.weather.weather.presentation.model.WeatherForecastModel
import com.zenvitec.weather.R
import kotlin.math.roundToInt

/**
 * Turns the domain weather into what the widget shows. Temperatures become whole degrees ("21°"); the fine-dust
 * grade 0..3 (good, normal, bad, very bad) picks the indicator and its text, any other grade the "unknown" pair.
 */
class WeatherMapper {
    internal fun transform(weather: CurrentWeather): CurrentWeatherModel {
        // Precipitation rounds to the nearest whole number (42.5 gives 43, 42.4 gives 42, null
        // stays null), and the text and indicator come from the same grade, so they always agree.
        return CurrentWeatherModel(
            currentTemperature = degrees(weather.currentTemperature),
            maxTemperature = degrees(weather.maxTemperature),
            minTemperature = degrees(weather.minTemperature),
            iconResId = weather.iconResId,
            description = weather.description,
            airQuality = weather.airQuality,
            precipitation = weather.precipitation?.roundToInt(),
            airQualityDescriptionResId = airQualityDescription(weather.airQuality),
            airQualityResId = airQualityIndicator(weather.airQuality)
        )
    }

    internal fun transform(forecast: DailyForecast): WeatherForecastModel {
        return WeatherForecastModel(
            forecast.url,
            forecast.weathers.map {
                // Each day shows its high before its low, joined by a slash; both parts come from
                // DailyWeather's own string helpers.
                WeatherForecastItemModel(
                    title = it.day,
                    description = "${it.getMaxTemperatureString()}/${it.getMinTemperatureString()}",
                    iconResId = it.iconResId
                )
            }
        )
    }

    internal fun transform(forecast: HourlyForecast): WeatherForecastModel {
        return WeatherForecastModel(
            forecast.url,
            forecast.weathers.map {
                // The hour label becomes the title, so a null hour leaves a cell with no title.
                WeatherForecastItemModel(
                    title = it.dateHour,
                    description = it.getTemperatureString(),
                    iconResId = it.iconResourceId
                )
            }
        )
    }

    /**
     * Formats with zero decimals, rounding half up, in the default locale: 21.5 gives "22°" and
     * 21.4 gives "21°"; null stays null, so the view can show nothing.
     */
    private fun degrees(temperature: Float?): String? =
        temperature?.let { "${String.format("%.0f", it)}°" }

    /**
     * Null and any grade outside 0..3 fall to else, so for example 4 or -1 give the unknown text.
     */
    private fun airQualityDescription(airQuality: Int?): Int = when (airQuality) {
        0 -> R.string.buzz_weather_air_quality_good
        1 -> R.string.buzz_weather_air_quality_normal
        2 -> R.string.buzz_weather_air_quality_bad
        3 -> R.string.buzz_weather_air_quality_very_bad
        else -> R.string.buzz_weather_air_quality_unknown
    }

    /**
     * Mirrors airQualityDescription branch for branch, so a new grade must be added to both.
     */
    private fun airQualityIndicator(airQuality: Int?): Int = when (airQuality) {
        0 -> R.drawable.buzz_weather_air_quality_good
        1 -> R.drawable.buzz_weather_air_quality_normal
        2 -> R.drawable.buzz_weather_air_quality_bad
        3 -> R.drawable.buzz_weather_air_quality_very_bad
        else -> R.drawable.buzz_weather_air_quality_unknown
    }
}
