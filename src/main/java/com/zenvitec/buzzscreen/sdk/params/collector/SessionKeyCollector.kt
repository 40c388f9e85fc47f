/*
 * Reads the session key from the PreferenceStore and sends it, so the value follows whatever was
 * last stored under KEY_SESSION_KEY.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzscreen.sdk.PreferenceStore
import javax.inject.Inject

@Key("session_key")
class SessionKeyCollector @Inject constructor(private val preferenceStore: PreferenceStore) : Collector {
    /**
     * Sent under "session_key". The session key the server gave at device init; null before it.
     */
    override fun collect(): String? {
        // The default "" and a stored empty string both become null, so an unset key and a cleared
        // key look the same.
        return preferenceStore.getString(KEY_SESSION_KEY, "").ifEmpty { null }
    }

    companion object {
        /** Where the device init answer's session key is kept in the PreferenceStore. */
        const val KEY_SESSION_KEY = "session_key"
    }
}
