/*
 * Collects parameters in insertion order and, in build, appends them all to the raw url's query
 * while keeping any query the raw url already has.
 */
package com.zenvitec.buzzad.benefit.core.ad

import android.net.Uri

/**
 * Adds the SDK's click parameters to an ad's raw click url: the campaign's extra data and payload,
 * the app's package, the user and the device.
 */
class ClickUrlBuilder(private val rawClickUrl: String) {
    /**
     * Setting the same parameter twice keeps the last value, in the position of the first.
     */
    private val params = LinkedHashMap<String, String>()

    fun campaignExtra(extra: String) = apply { params["campaign_extra"] = extra }

    fun campaignPayload(payload: String) = apply { params["campaign_payload"] = payload }

    fun packageName(packageName: String) = apply { params["package_name"] = packageName }

    /** A null user is left out. */
    fun unitDeviceToken(userId: String?) = apply { if (userId != null) params["unit_device_token"] = userId }

    /**
     * For example, 42 is sent as device_id=42.
     */
    fun deviceId(deviceId: Int) = apply { params["device_id"] = deviceId.toString() }

    fun build(): String {
        val builder = Uri.parse(rawClickUrl).buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }
}
