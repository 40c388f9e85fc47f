/*
 * The shared Rx contract for the remote and the local config source. getConfig completes empty
 * when the key is absent.
 */
package com.zenvitec.lib.config.data

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/** A place configs come from: the server (read-only) or the device's store. */
interface ConfigDataSource {
    fun getConfigs(): Single<Map<String, String>>

    fun getConfig(key: String): Maybe<String>

    /** Replaces every stored config with [configs]. */
    fun saveConfigs(configs: Map<String, String>): Completable
}
