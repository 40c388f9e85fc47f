/*
 * Turns the request header model into a map from header name to value, with deviceId and adId as
 * the keys.
 */
package com.zenvitec.buzzheadlinenews.internal.data

import com.zenvitec.buzzheadlinenews.internal.data.model.HeadlineNewsRequestHeader

/**
 * The HTTP headers of a headline request.
 */
internal class HeaderBuilder {
    fun buildHeader(requestHeader: HeadlineNewsRequestHeader): Map<String, String> {
        // A new map on each call. mapOf keeps insertion order, so deviceId always comes before
        // adId.
        return mapOf(
            "deviceId" to requestHeader.deviceId,
            "adId" to requestHeader.adId
        )
    }
}
