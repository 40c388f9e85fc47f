/*
 * Two-value result type for permission checks, with no third state for an undecided request.
 */
package com.zenvitec.permission

/** Whether a permission was granted. */
enum class GrantStatus {
    GRANTED, DENIED
}
