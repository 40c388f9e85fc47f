/*
 * Declares the injection point that fills a WeatherUseCase's injected fields.
 */
package com.zenvitec.lib.weather.weather.domain

interface WeatherComponent {
    fun inject(weatherUseCase: WeatherUseCase)
}
