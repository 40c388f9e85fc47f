/*
 * Stores the raw server config DTO as one JSON string under a fixed preferences key and reads it
 * back. saveConfig overwrites the previous copy. fetchConfig returns null when nothing usable is
 * stored, which the repository treats as having no fallback.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.datasource

import android.content.SharedPreferences
import com.google.gson.Gson
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigResponseDto
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import javax.inject.Inject

/** The last config the server sent, kept as JSON so it outlives the process. */
internal class LocalBuzzBoosterConfigDataSource @Inject constructor(
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences,
) {
    fun fetchConfig(): BuzzBoosterConfigResponseDto? {
        val json = sharedPreferences.getString(KEY_CONFIG, SharedPreferenceHelper.getDefaultString()).orEmpty()
        if (json.isEmpty()) {
            return null
        }
        // Malformed JSON gives null instead of an exception, so a corrupt copy is treated the same
        // as no copy at all.
        return runCatching { gson.fromJson(json, BuzzBoosterConfigResponseDto::class.java) }.getOrNull()
    }

    fun saveConfig(config: BuzzBoosterConfigResponseDto) {
        SharedPreferenceHelper.set(sharedPreferences, KEY_CONFIG, gson.toJson(config))
    }

    companion object {
        private const val KEY_CONFIG = "BOOSTER_CONFIG"
    }
}
