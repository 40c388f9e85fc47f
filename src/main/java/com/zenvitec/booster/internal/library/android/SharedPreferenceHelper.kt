/*
 * Writes and removes single string keys in a given SharedPreferences and exposes the empty-string
 * default, all reachable from Java as static calls.
 */
package com.zenvitec.booster.internal.library.android

import android.content.SharedPreferences

/**
 * Small helpers over the SDK's SharedPreferences. Reads pass [defaultString] as the fallback, so a
 * missing key reads as an empty string.
 */
internal object SharedPreferenceHelper {
    private const val DEFAULT_STRING = ""

    /** Read both as a property and as getDefaultString(); the property gets its own JVM name. */
    @get:JvmName("defaultStringValue")
    val defaultString: String
        get() = DEFAULT_STRING

    /**
     * Without the JvmName on the property getter, the property and this function would both
     * compile to getDefaultString() and clash.
     */
    @JvmStatic
    fun getDefaultString(): String = DEFAULT_STRING

    /**
     * apply() updates the in-memory values at once, writes to disk in the background and reports
     * no failure.
     */
    @JvmStatic
    fun set(sharedPreferences: SharedPreferences, key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun remove(sharedPreferences: SharedPreferences, key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
