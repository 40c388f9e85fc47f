/*
 * Overlay click events, each with the string payload that the use case forwards to the repository.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

internal enum class PriorityContentClickEvent(val payload: String) {
    NATIVE_OVERLAY_CLICK("click"),
    NATIVE_OVERLAY_CLOSE("close");

    companion object {
        /**
         * A null or unmatched payload gives null, while "close" gives NATIVE_OVERLAY_CLOSE.
         */
        fun fromPayload(payload: String?): PriorityContentClickEvent? {
            return values().find { it.payload == payload }
        }
    }
}
