/*
 * Its one value sends native_overlay, not the enum name NATIVE_OVERLAY.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

/**
 * Where priority content is shown; the payload is the wire value of the entry_type parameter.
 */
enum class PriorityContentEntryType(val payload: String) {
    NATIVE_OVERLAY("native_overlay"),
}
