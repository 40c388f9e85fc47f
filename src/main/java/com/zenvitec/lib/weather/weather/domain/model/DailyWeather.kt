/*
 * Describes one forecast day and renders its temperatures as whole-degree labels.
 */
package com.zenvitec.lib.weather.weather.domain.model

internal class DailyWeather(
    private val minTemperature: Float? = null,
    private val maxTemperature: Float? = null,
    val airQuality: Int? = null,
    val day: String? = null,
    val iconResId: Int? = null
) {
    /**
     * "%.0f" rounds to no decimals in the default locale, so 21.6 becomes "22°"; a null
     * temperature formats as "null°".
     */
    fun getMaxTemperatureString(): String {
        return "${String.format("%.0f", maxTemperature)}°"
    }

    fun getMinTemperatureString(): String {
        return "${String.format("%.0f", minTemperature)}°"
    }
}
