/*
 * Receives events from BuzzBooster.trackUserEvent, only while a user is logged in.
 */
package com.zenvitec.booster.external

/** Hears every user event the SDK records, on the thread that recorded it. */
interface UserEventListener {
    fun onUserEvent(userEvent: UserEvent)
}
