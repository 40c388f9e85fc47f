/*
 * Turns each enum key into its string value and passes the event name and that map to
 * BuzzBooster.trackUserEvent; @JvmOverloads gives Java a call without values.
 */
package com.zenvitec.booster.internal.feature.userevent

import com.zenvitec.booster.external.BuzzBooster

/**
 * Records a user event: it is queued for the server and handed to the host app's user event
 * listeners. Nothing is recorded while no user is logged in.
 */
internal object UserEventTracker {
    @JvmStatic
    @JvmOverloads
    fun track(type: UserEventType, values: Map<UserEventValueKey, String> = emptyMap()) {
        BuzzBooster.trackUserEvent(type.value, values.entries.associate { (key, value) -> key.value to value })
    }
}
