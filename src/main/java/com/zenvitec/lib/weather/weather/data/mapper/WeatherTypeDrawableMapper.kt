/*
 * Picks one of five drawables by checking number ranges in turn.
 */
package com.zenvitec.lib.weather.weather.data.mapper

import com.zenvitec.weather.R

/**
 * Maps the provider's weather icon number to the widget's drawable: 1-5 sunny, 6-11 cloudy or fog, 12-18 and 39-42
 * rain or thunder, 19-29 and 43-44 snow or ice, 30-32 hot, cold or windy (cloudy), 33-38 night (clear or cloudy).
 * Other numbers have no drawable.
 */
class WeatherTypeDrawableMapper {
    fun map(weatherType: Int?): Int? {
        // Numbers outside every range, such as 0 or 45, fall to else and give null, so the
        // forecast cell shows no icon.
        return when (weatherType) {
            // A null type gives null before any range is tested.
            null -> null
            in 1..5 -> R.drawable.buzz_weather_ic_sunny
            in 6..11, in 30..32 -> R.drawable.buzz_weather_ic_cloudy
            in 12..18, in 39..42 -> R.drawable.buzz_weather_ic_rainy
            in 19..29, in 43..44 -> R.drawable.buzz_weather_ic_snowy
            in 33..38 -> R.drawable.buzz_weather_ic_night
            else -> null
        }
    }
}
