/*
 * Reads the id and expiry from SessionCache each time the Single is subscribed, on the subscribing
 * thread, and emits the id only while it is still live.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource

import com.zenvitec.buzzscreen.sdk.feed.data.cache.SessionCache
import io.reactivex.Single
import javax.inject.Inject

/** Fails when no session is cached or the cached one has expired. */
internal class SessionDataSourceCache @Inject constructor(
    private val sessionCache: SessionCache,
) : SessionDataSource {
    override fun getSessionId(): Single<String> = Single.fromCallable {
        val sessionId = sessionCache.getSessionId()
        // The expiry is in epoch milliseconds, and an expiry equal to the current time already
        // counts as expired. An empty id fails the same way as a missing one.
        if (sessionId.isNullOrEmpty() || sessionCache.getExpiresAt() <= System.currentTimeMillis()) {
            throw NoSuchElementException("no live feed session")
        }
        sessionId
    }
}
