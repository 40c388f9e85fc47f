/*
 * Stores each unit's custom preview message config in DataStore as a JSON string under a key that
 * includes the unit id.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.local

import com.google.gson.Gson
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import javax.inject.Inject

/**
 * The last custom preview message config the server gave, per unit.
 */
class CustomPreviewMessageConfigLocalDataSource @Inject constructor(
    private val dataStore: DataStore,
) {
    /**
     * A missing entry gives null, and so does text that Gson cannot parse, because the exception
     * is caught and turned into null.
     */
    fun loadConfig(unitId: String): CustomPreviewMessageConfig? =
        dataStore.get(key(unitId), String::class.java)?.let {
            runCatching { Gson().fromJson(it, CustomPreviewMessageConfig::class.java) }.getOrNull()
        }

    /**
     * A null config is passed to DataStore as null. The repository uses this to drop the config
     * when the feature is off.
     */
    fun saveConfig(unitId: String, config: CustomPreviewMessageConfig?) =
        dataStore.set(key(unitId), config?.let { Gson().toJson(it) })

    private fun key(unitId: String) = "pop-custom-preview-message-config-$unitId"
}
