/*
 * Contract for persisting one feed session id together with its expiry time.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.cache

/** The feed session id and until when (milliseconds since the epoch) it may be reused. */
internal interface SessionCache {
    fun getSessionId(): String?
    fun getExpiresAt(): Long
    fun putSession(sessionId: String, expiresAt: Long)
}
