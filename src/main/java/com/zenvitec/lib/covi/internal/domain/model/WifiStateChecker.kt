/*
 * A read-only view of whether Wi-Fi is on, passed in with each player's parameters.
 */
package com.zenvitec.lib.covi.internal.domain.model

/** Asked by the ON_WIFI autoplay on each visibility change. */
interface WifiStateChecker {
    val isWifiEnabled: Boolean
}
