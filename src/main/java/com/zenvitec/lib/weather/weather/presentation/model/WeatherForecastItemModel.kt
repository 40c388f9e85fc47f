package com.zenvitec.lib.weather.weather.presentation.model

/**
 * One forecast cell: its time or day, its temperature text and its icon.
 */
data class WeatherForecastItemModel(
    val title: String? = null,
    val description: String? = null,
    val iconResId: Int? = null
)
