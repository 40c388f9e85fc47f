/*
 * The boundary between ConfigUseCase and storage: update fetches, getConfig reads synchronously,
 * and isUpdateRequired says when a fetch is due.
 */
package com.zenvitec.lib.config.domain

import io.reactivex.Completable

interface ConfigRepository {
    fun isUpdateRequired(): Boolean

    /** Fetches the config from the server and replaces the stored one; on error the stored one stays. */
    fun update(): Completable

    /** The stored value for [key], or null. */
    fun getConfig(key: String): String?
}
