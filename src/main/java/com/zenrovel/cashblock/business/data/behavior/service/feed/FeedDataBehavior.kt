/*
 * Groups the feed calls behind one BehaviorContext: each property builds its call object on first
 * access, reuses it afterwards, and both share the same context.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.service.feed.contract.PostParticipate
import com.zenrovel.cashblock.business.data.behavior.service.feed.contract.RetrieveList

object FeedDataBehavior {
    class Feed(
        private val behaviorContext: BehaviorContext
    ) {
        val postParticipate by lazy { PostParticipate(behaviorContext) }
        val retrieveList by lazy { RetrieveList(behaviorContext) }
    }
}
