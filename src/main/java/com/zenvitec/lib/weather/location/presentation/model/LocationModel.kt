/*
 * Identifies a location by its code alone: equals and hashCode ignore name, region and the mutable
 * selected flag, so sets and maps deduplicate by code.
 */
package com.zenvitec.lib.weather.location.presentation.model

data class LocationModel(val code: String, val name: String, val region: String = "", var selected: Boolean = false) {

    override fun equals(other: Any?): Boolean {
        return if (other is LocationModel) {
            code == other.code
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }
}
