/*
 * NATIVE and NATIVE2 differ here only in their key.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

/**
 * The native-ad API an ad is shown through; key is the value sent to BI.
 */
enum class NativeType(val key: String) {
    NATIVE("native"),
    NATIVE2("native2"),
}
