/*
 * Flattens a ConfigsResponse into a string map, and a missing configs map gives an empty one. For
 * example, 5 becomes "5", true becomes "true" and [1,2] becomes "[1,2]".
 */
package com.zenvitec.lib.config.data

import com.zenvitec.config.api.ConfigsResponse

/** Server values become strings: primitives as their text, objects and arrays as their JSON; nulls are dropped. */
class ConfigMapper {
    fun map(response: ConfigsResponse): Map<String, String> =
        response.configs.orEmpty().mapNotNull { (key, value) ->
            value?.takeUnless { it.isJsonNull }?.let { key to if (it.isJsonPrimitive) it.asString else it.toString() }
        }.toMap()
}
