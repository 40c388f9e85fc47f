/*
 * Flattens an event's attribute map or JSONObject into string values keyed by the same names.
 * Scalar values become their toString form. JSONArray and JSONObject values are walked recursively
 * by isSupportedJson. Values that pass are rendered by parsing their string form with Gson's
 * JsonParser and printing it back, which gives compact JSON text.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.google.gson.JsonParser
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import java.util.Date
import java.util.UUID

internal class EventValueMapper {
    private val jsonParser = JsonParser()

    /**
     * Scalars are String, Boolean, Number, Date, URL and UUID. For example, 42 becomes "42" and
     * true becomes "true". null is not a scalar.
     */
    private fun isPrimitiveValue(value: Any?): Boolean {
        return when (value) {
            null -> {
                false
            }
            is String, is Boolean, is Number, is Date, is URL, is UUID -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Returns false as soon as an array item or object value is neither a scalar nor accepted by a
     * recursive call. A value that is not a JSONArray or JSONObject falls through to true.
     */
    private fun isSupportedJson(value: Any?): Boolean {
        if (value is JSONArray) {
            for (i in 0 until value.length()) {
                val item = value[i]

                if (isPrimitiveValue(item) || isSupportedJson(item)) {
                    continue
                }

                return false
            }
        }

        if (value is JSONObject) {
            val keyIterator = value.keys()

            while (keyIterator.hasNext()) {
                val item = value[keyIterator.next()]
                if (isPrimitiveValue(item) || isSupportedJson(item)) {
                    continue
                }

                return false
            }
        }

        return true
    }

    /**
     * Example: a JSONArray holding 1 and "a" is not a scalar, so it goes through the Gson parse
     * and becomes the text [1,"a"].
     */
    private fun toValueString(value: Any?): String {
        if (isPrimitiveValue(value)) {
            return value.toString()
        }

        if (isSupportedJson(value)) {
            return jsonParser.parse(value.toString()).toString()
        }

        throw RuntimeException("$value is not supported type")
    }

    /**
     * Wraps the map in an org.json JSONObject, so both inputs go through the same key walk.
     */
    fun eventValuesFrom(map: Map<String, Any?>): Map<String, String> {
        val jsonObject = JSONObject(map)
        return eventValuesFrom(jsonObject)
    }

    fun eventValuesFrom(jsonObject: JSONObject): Map<String, String> {
        val eventValues = mutableMapOf<String, String>()

        if (jsonObject.keys() == JSONObject.NULL) {
            return eventValues
        }

        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Each key keeps its own name, and only its value is converted; the result holds one
            // entry per key of the object.
            val value = jsonObject[key]
            eventValues[key] = toValueString(value)
        }

        return eventValues
    }
}
