package com.zenvitec.buzzscreen.sdk.feed.domain.model

/**
 * A content category of the feed. translation is the name shown to the user; name is the
 * category's key ("news").
 */
data class ContentCategory(
    val id: Long,
    val name: String,
    val translation: String,
    val iconUrl: String,
)
