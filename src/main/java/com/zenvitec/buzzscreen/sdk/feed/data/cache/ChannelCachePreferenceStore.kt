/*
 * Backs ChannelCache with string preferences. Each category's list is stored as JSON under its own
 * key, and every channel written is also merged into one JSON map keyed by id, which findChannel
 * reads. Missing or unparsable JSON reads as empty instead of failing.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.cache

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.zenvitec.buzzscreen.sdk.PreferenceStore
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentChannelResponse
import javax.inject.Inject

/** Keeps each category's channels as one JSON list in the SDK's preferences. */
internal class ChannelCachePreferenceStore @Inject constructor(
    private val preferenceStore: PreferenceStore,
    private val gson: Gson,
) : ChannelCache {
    override fun getChannels(category: String): List<ContentChannelResponse> {
        val json = preferenceStore.getString(KEY_PREFIX + category, null) ?: return emptyList()
        return try {
            gson.fromJson<List<ContentChannelResponse>>(json, object : TypeToken<List<ContentChannelResponse>>() {}.type)
                ?: emptyList()
        } catch (e: JsonParseException) {
            emptyList()
        }
    }

    override fun putChannels(category: String, channels: List<ContentChannelResponse>) {
        preferenceStore.putString(KEY_PREFIX + category, gson.toJson(channels))
        // The map is read before writing, so channels of earlier categories stay. A map that fails
        // to parse starts over empty and is overwritten.
        val byId = readById().toMutableMap()
        // Ids become string keys: channel 42 is stored under "42", which findChannel(42) looks up.
        // A repeated id keeps the last one written, and ids dropped from a category stay in the
        // map.
        channels.forEach { byId[it.id.toString()] = it }
        preferenceStore.putString(KEY_BY_ID, gson.toJson(byId))
    }

    override fun findChannel(channelId: Long): ContentChannelResponse? = readById()[channelId.toString()]

    private fun readById(): Map<String, ContentChannelResponse> {
        val json = preferenceStore.getString(KEY_BY_ID, null) ?: return emptyMap()
        return try {
            gson.fromJson<Map<String, ContentChannelResponse>>(json, object : TypeToken<Map<String, ContentChannelResponse>>() {}.type)
                ?: emptyMap()
        } catch (e: JsonParseException) {
            emptyMap()
        }
    }

    companion object {
        private const val KEY_PREFIX = "feed_channels_"
        private const val KEY_BY_ID = "feed_channels_by_id"
    }
}
