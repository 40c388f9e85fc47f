/*
 * An Rx wrapper over SharedPreferences. Each operation runs when it is subscribed, on the
 * subscriber's thread.
 */
package com.zenvitec.lib.config.data

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/** The stored config: one string entry per key in the config's own preferences file. */
class ConfigLocalDataSource(private val preferences: SharedPreferences) : ConfigDataSource {
    /**
     * Entries that are not strings, such as an Int stored in the same file, are left out.
     */
    override fun getConfigs(): Single<Map<String, String>> =
        Single.fromCallable { preferences.all.mapNotNull { (key, value) -> (value as? String)?.let { key to it } }.toMap() }

    /** Completes empty when the key is not stored. */
    override fun getConfig(key: String): Maybe<String> = Maybe.fromCallable { preferences.getString(key, null) }

    /**
     * clear and the puts share one editor, and Android applies clear before the puts, so the
     * commit replaces the whole file and keys no longer on the server disappear.
     */
    override fun saveConfigs(configs: Map<String, String>): Completable = Completable.fromAction {
        // The inner apply is Kotlin's scope function; the last one is the editor's background
        // write.
        preferences.edit().clear().apply { configs.forEach { (key, value) -> putString(key, value) } }.apply()
    }
}
