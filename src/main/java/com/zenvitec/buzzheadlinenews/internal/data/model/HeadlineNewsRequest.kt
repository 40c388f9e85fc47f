/*
 * Holds one headline request's ids. requestParams puts only the app and unit ids into the query,
 * under app_id and unit_id, and leaves requestHeader out.
 */
package com.zenvitec.buzzheadlinenews.internal.data.model

/**
 * One headline request: the app (Base64-encoded) and unit go in the query, the device and ad ids in the headers.
 */
internal data class HeadlineNewsRequest(
    val appId: String,
    val unitId: String,
    val requestHeader: HeadlineNewsRequestHeader
) {
    val requestParams: Map<String, String>
        get() = mapOf("app_id" to appId, "unit_id" to unitId)
}
