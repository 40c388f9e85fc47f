/*
 * The error a listener receives: BuzzCovi picks type by exception class and copies its message,
 * which may be null.
 */
package com.zenvitec.lib.covi

/**
 * Why a video ad did not load. TIMEOUT: no answer within BuzzCovi's load timeout.
 */
data class BuzzCoviVideoAdError(
    val type: ErrorType,
    val message: String?,
) {
    enum class ErrorType {
        INVALID_PARAMETER,
        NO_FILL,
        TIMEOUT,
        UNKNOWN,
    }
}
