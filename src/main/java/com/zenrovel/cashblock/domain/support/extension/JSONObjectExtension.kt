/*
 * Reads a Long leniently, for answers whose fields may come as numbers or as strings.
 */
package com.zenrovel.cashblock.domain.support.extension

import org.json.JSONObject

/** The value under [key] as a Long (a number or a numeric string), or [default] when it is missing, null or not a number. */
fun JSONObject.toLongValue(key: String, default: Long): Long {
    // JSON null counts as missing: {"t": null} gives default.
    if (!has(key) || isNull(key)) return default
    return try {
        // getLong converts numeric strings too: {"t": "12"} gives 12, while {"t": "x"} throws and
        // falls back to default.
        getLong(key)
    } catch (e: Exception) {
        default
    }
}
