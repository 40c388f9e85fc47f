package com.zenrovel.cashblock.domain.model.feed.entity

import org.json.JSONObject

/** The answer to joining a feed ad: the page to open for it, and the whole answer as apiData. */
data class FeedParticipateData(
    val landingUrl: String = "",
    val apiData: JSONObject = JSONObject()
)
