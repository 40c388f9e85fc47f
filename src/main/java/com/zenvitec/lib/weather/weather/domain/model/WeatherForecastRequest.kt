/*
 * Immutable pair of region and count passed to the repository's forecast calls; equality is by
 * value.
 */
package com.zenvitec.lib.weather.weather.domain.model

internal data class WeatherForecastRequest(val regionCode: String, val maxCount: Int = 0)
