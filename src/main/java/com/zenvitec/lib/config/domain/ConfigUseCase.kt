/*
 * Turns stored strings into typed values and lets update fetch only when the repository reports
 * the data as stale.
 */
package com.zenvitec.lib.config.domain

import io.reactivex.Completable

/** Stored values are strings; a value that does not read as the asked type gives the default. */
class ConfigUseCase(private val repository: ConfigRepository) {
    fun isUpdateRequired(): Boolean = repository.isUpdateRequired()

    /**
     * defer checks staleness at subscribe time, so a Completable that is kept and subscribed again
     * later checks again.
     */
    fun update(): Completable =
        Completable.defer { if (repository.isUpdateRequired()) repository.update() else Completable.complete() }

    fun getString(key: String, defaultValue: String): String = repository.getConfig(key) ?: defaultValue

    fun getLong(key: String, defaultValue: Long): Long {
        // Trims first, so " 12 " reads as 12.
        val value = repository.getConfig(key)?.trim() ?: return defaultValue
        // "12" gives 12; "3.9" fails toLong, parses as 3.9 and truncates to 3; "abc" gives the
        // default.
        return value.toLongOrNull() ?: value.toDoubleOrNull()?.toLong() ?: defaultValue
    }

    fun getDouble(key: String, defaultValue: Double): Double =
        repository.getConfig(key)?.trim()?.toDoubleOrNull() ?: defaultValue

    /**
     * "TRUE" and " false " are accepted; "1" or "yes" give the default.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        when (repository.getConfig(key)?.trim()?.lowercase()) {
            "true" -> true
            "false" -> false
            else -> defaultValue
        }
}
