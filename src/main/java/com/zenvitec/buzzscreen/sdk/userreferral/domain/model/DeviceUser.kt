/*
 * Holds one device's user record, with its code and referrer id.
 */
package com.zenvitec.buzzscreen.sdk.userreferral.domain.model

data class DeviceUser(
    val id: Int,
    val deviceId: Int,
    val code: String,
    val referrerId: Int,
    val isVerified: Boolean
)
