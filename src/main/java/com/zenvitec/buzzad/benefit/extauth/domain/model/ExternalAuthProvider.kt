/*
 * fromKey scans every entry for an exact, case-sensitive match on key. A null key or an unknown
 * key gives null.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.model

/**
 * The external auth providers the SDK can sign in with; [key] is how the server and the store
 * name each one.
 */
enum class ExternalAuthProvider(val key: String) {
    NAVERPAY("naverpay");

    companion object {
        fun fromKey(key: String?): ExternalAuthProvider? = values().firstOrNull { it.key == key }
    }
}
