/*
 * Same forwarding as the feed tracker, for lock screen events. The unit id comes from
 * BuzzScreen.getInstance() at each call, and the event type is sent as its key.
 */
package com.zenvitec.buzzscreen.sdk.tracker

import com.zenvitec.buzzscreen.sdk.BuzzScreen

/**
 * BI events of the lock screen, sent under the unit id BuzzScreen was started with.
 */
object LockerEventTracker {
    @JvmStatic
    fun trackEvent(type: EventType, name: String) {
        BuzzScreenBI.trackEvent(BuzzScreen.getInstance().unitId, type.key, name)
    }

    @JvmStatic
    fun trackEvent(type: EventType, name: String, attributes: Map<String, Any>) {
        BuzzScreenBI.trackEvent(BuzzScreen.getInstance().unitId, type.key, name, attributes)
    }
}
