package com.zenvitec.buzzscreen.sdk.feed.domain.model

/**
 * A content channel (a publisher) of the feed, with the key of the category it belongs to.
 */
data class ContentChannel(
    val id: Long,
    val name: String,
    val category: String,
    val iconUrl: String,
)
