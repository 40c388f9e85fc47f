/*
 * Maps one feed page answer into a FeedListData, which callers read through result after mapper
 * runs.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.feed.entity.FeedListData
import org.json.JSONObject

class ResFeedList : BehaviorFactory() {
    /** An empty page until mapper runs. */
    var result: FeedListData = FeedListData()
        private set

    @Throws(Exception::class)
    override fun mapper(responseValue: String) {
        // A body that isn't a JSON object throws here, which fails the call with MAPPING_ERROR.
        val payload = JSONObject(responseValue)
        // A page without "ads" is empty; the cursor is "" on the last page.
        val ads = payload.optJSONArray("ads")
        // Each entry must be a JSON object, or getJSONObject throws and the whole page fails.
        this.result = FeedListData(
            cursor = payload.optString("cursor", ""),
            ads = if (ads == null) emptyList() else List(ads.length()) { ads.getJSONObject(it) },
            apiData = payload
        )
    }
}
