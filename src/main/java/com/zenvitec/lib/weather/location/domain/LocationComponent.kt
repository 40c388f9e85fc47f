/*
 * Injection entry point that fills LocationUseCase's injected fields.
 */
package com.zenvitec.lib.weather.location.domain

interface LocationComponent {
    fun inject(locationUseCase: LocationUseCase)
}
