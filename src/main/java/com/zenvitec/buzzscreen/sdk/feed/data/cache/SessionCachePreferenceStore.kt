/*
 * Stores the session id and its expiry under two preference keys; putSession overwrites both.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.cache

import com.zenvitec.buzzscreen.sdk.PreferenceStore
import javax.inject.Inject

internal class SessionCachePreferenceStore @Inject constructor(
    private val preferenceStore: PreferenceStore,
) : SessionCache {
    /**
     * Null when no session was ever stored.
     */
    override fun getSessionId(): String? = preferenceStore.getString(KEY_SESSION_ID, null)

    /**
     * 0 when nothing was stored, which lies before any real time in epoch milliseconds.
     */
    override fun getExpiresAt(): Long = preferenceStore.getLong(KEY_EXPIRES_AT, 0L)

    override fun putSession(sessionId: String, expiresAt: Long) {
        preferenceStore.putString(KEY_SESSION_ID, sessionId)
        preferenceStore.putLong(KEY_EXPIRES_AT, expiresAt)
    }

    companion object {
        private const val KEY_SESSION_ID = "feed_session_id"
        private const val KEY_EXPIRES_AT = "feed_session_expires_at"
    }
}
