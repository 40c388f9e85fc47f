/*
 * Pairs a url with an ordered list of daily entries.
 */
package com.zenvitec.lib.weather.weather.domain.model

internal class DailyForecast(
    val url: String?,
    val weathers: List<DailyWeather> = arrayListOf()
)
