package com.zenvitec.lib.weather.weather.presentation.model

/**
 * A forecast as shown: the provider's page for it and its cells.
 */
data class WeatherForecastModel(
    val url: String? = null,
    val items: List<WeatherForecastItemModel> = arrayListOf()
)
