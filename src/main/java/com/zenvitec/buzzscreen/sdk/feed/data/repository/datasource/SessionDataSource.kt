/*
 * Declares the one call every session source answers: a Single that emits a session id or fails.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource

import io.reactivex.Single

/** The feed session id: the cached one while it lasts (@Local), or a new one (@Remote). */
internal interface SessionDataSource {
    fun getSessionId(): Single<String>
}
