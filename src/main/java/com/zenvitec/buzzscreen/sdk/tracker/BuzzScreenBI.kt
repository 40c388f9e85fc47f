/*
 * Every event, with or without attributes, ends up as one debug line through BuzzLog under the
 * BuzzScreenBI tag; nothing is queued or sent from here.
 */
package com.zenvitec.buzzscreen.sdk.tracker

import com.zenvitec.lib.BuzzLog

/**
 * The lock screen's BI events. The BI module that uploads them is a separate vendor module that
 * this build does not carry, so each event is written to the SDK log, where it can be read back.
 */
object BuzzScreenBI {
    private const val TAG = "BuzzScreenBI"

    @JvmStatic
    fun trackEvent(unitId: String, type: String, name: String) {
        // Example: ("u1", "landing", "ad") logs "event unit_id=u1 type=landing name=ad
        // attributes={}".
        trackEvent(unitId, type, name, emptyMap())
    }

    /**
     * Attributes are logged in their given order after the unit, type and name.
     */
    @JvmStatic
    fun trackEvent(unitId: String, type: String, name: String, attributes: Map<String, Any>) {
        BuzzLog.d(TAG, "event unit_id=$unitId type=$type name=$name attributes=$attributes")
    }
}
