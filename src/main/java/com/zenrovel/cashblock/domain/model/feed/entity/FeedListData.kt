package com.zenrovel.cashblock.domain.model.feed.entity

import org.json.JSONObject

/** One page of the ad feed: its ads, the cursor of the next page ("" at the end), and the whole answer as apiData. */
data class FeedListData(
    val cursor: String = "",
    val ads: List<JSONObject> = emptyList(),
    val apiData: JSONObject = JSONObject()
)
