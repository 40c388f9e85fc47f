package com.zenvitec.buzzheadlinenews.internal.data.model

import com.google.gson.annotations.SerializedName

/**
 * One headline as the news server sends it; any field may be missing.
 */
internal data class HeadlineNewsResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("category") val category: String? = null
)
