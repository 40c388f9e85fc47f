/*
 * Sends each point-history message event to BenefitBI with the unit id and provider key.
 */
package com.zenvitec.buzzad.benefit.extauth.bi

import com.zenvitec.buzzad.benefit.BenefitBI

/**
 * Sends the external auth events (point-history message shown or opened) to BI.
 */
class ExtauthEventTracker {
    enum class EventType { SHOW, CLICK }

    fun trackPointHistoryMessage(type: EventType, unitId: String, providerKey: String) {
        // The action is the enum name in lowercase, so SHOW is sent as "show".
        BenefitBI.trackEvent(unitId, type.name.lowercase(), "extauth_point_history", mapOf("provider" to providerKey))
    }
}
