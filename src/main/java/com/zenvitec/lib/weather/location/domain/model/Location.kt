package com.zenvitec.lib.weather.location.domain.model

/**
 * Location Domain Model
 *
 */
data class Location(
    val name: String,
    val code: String
)
