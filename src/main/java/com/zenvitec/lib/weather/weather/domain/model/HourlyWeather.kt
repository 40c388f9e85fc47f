/*
 * Describes one forecast hour; its temperature label rounds like DailyWeather, so -3.4 gives
 * "-3°".
 */
package com.zenvitec.lib.weather.weather.domain.model

internal class HourlyWeather(
    private val temperature: Float? = null,
    val dateHour: String? = null,
    val iconResourceId: Int? = null
) {
    fun getTemperatureString(): String {
        return "${String.format("%.0f", temperature)}°"
    }
}
