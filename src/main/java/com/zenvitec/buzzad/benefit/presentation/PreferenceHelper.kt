/*
 * Wraps private SharedPreferences files with typed read and write helpers for String, Int,
 * Boolean, Float and Long; any other type throws UnsupportedOperationException.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import android.content.SharedPreferences

internal object PreferenceHelper {
    @JvmStatic
    fun getPrefs(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    inline fun <reified T : Any> getValue(preferences: SharedPreferences, key: String, defaultValue: T): T {
        // The reified T, usually inferred from defaultValue, picks the getter, so passing 5L reads
        // through getLong and passing 5 reads through getInt.
        return when(T::class) {
            String::class -> preferences.getString(key, defaultValue as String?) as T
            Int::class -> preferences.getInt(key, defaultValue as Int) as T
            Boolean::class -> preferences.getBoolean(key, defaultValue as Boolean) as T
            Float::class -> preferences.getFloat(key, defaultValue as Float) as T
            Long::class -> preferences.getLong(key, defaultValue as Long) as T
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    @JvmStatic
    fun setValue(preferences: SharedPreferences, key: String, value: Any) {
        // The runtime type of value picks the putter, so a value stored as Int must later be read
        // with an Int default to use the matching getter.
        when(value) {
            is String -> preferences.edit().let {
                it.putString(key,value)
                // Each branch calls apply and then commit on the same editor; apply queues the
                // write, while commit writes on the calling thread and blocks it until done.
                it.apply()
                it.commit()
            }
            is Int -> preferences.edit().let {
                it.putInt(key,value)
                it.apply()
                it.commit()
            }
            is Boolean -> preferences.edit().let {
                it.putBoolean(key,value)
                it.apply()
                it.commit()
            }
            is Float -> preferences.edit().let {
                it.putFloat(key,value)
                it.apply()
                it.commit()
            }
            is Long -> preferences.edit().let {
                it.putLong(key,value)
                it.apply()
                it.commit()
            }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }
}
