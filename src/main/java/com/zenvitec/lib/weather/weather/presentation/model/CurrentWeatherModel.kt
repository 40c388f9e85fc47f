package com.zenvitec.lib.weather.weather.presentation.model

import com.zenvitec.weather.R

/**
 * What the widget shows of the current weather: texts ready to display, the icon, and the fine-dust grade with its
 * indicator drawable and description.
 */
data class CurrentWeatherModel(
    val currentTemperature: String? = null,
    val maxTemperature: String? = null,
    val minTemperature: String? = null,
    val iconResId: Int? = null,
    val description: String? = null,
    val airQuality: Int? = null,
    val precipitation: Int? = null,
    val airQualityDescriptionResId: Int = R.string.buzz_weather_air_quality_unknown,
    val airQualityResId: Int = R.drawable.buzz_weather_air_quality_unknown
)
