package com.zenvitec.buzzheadlinenews.internal.data.model

/**
 * The ids a headline request carries as HTTP headers.
 */
internal data class HeadlineNewsRequestHeader(
    val deviceId: String,
    val adId: String
)
