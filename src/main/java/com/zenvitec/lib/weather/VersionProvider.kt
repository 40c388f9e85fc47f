/*
 * Exposes the SDK version as a fixed, read-only string.
 */
package com.zenvitec.lib.weather

object VersionProvider {
    val sdkVersion: String
        get() = "5.13.5"
}
