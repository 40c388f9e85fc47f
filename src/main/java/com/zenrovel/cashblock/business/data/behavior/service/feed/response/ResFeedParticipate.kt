/*
 * Maps the answer to joining a feed ad into a FeedParticipateData, which callers read through
 * result.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.feed.entity.FeedParticipateData
import org.json.JSONObject

class ResFeedParticipate : BehaviorFactory() {
    /** Holds no landing page until mapper runs. */
    var result: FeedParticipateData = FeedParticipateData()
        private set

    @Throws(Exception::class)
    override fun mapper(responseValue: String) {
        // A body that isn't JSON throws here, failing the call as MAPPING_ERROR.
        val payload = JSONObject(responseValue)
        // landingURL is read with exactly that case; a missing key gives "".
        this.result = FeedParticipateData(
            landingUrl = payload.optString("landingURL", ""),
            apiData = payload
        )
    }
}
