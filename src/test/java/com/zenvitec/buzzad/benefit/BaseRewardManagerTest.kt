/*
 * Checks the feed base reward lookup with a signed-in session: the first request answers the
 * server's base reward of 10, and once the base-rewards endpoint returns 500 the callback gets 0
 * rather than an error.
 */
package com.zenvitec.buzzad.benefit

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseRewardManagerTest {
    private val server = BenefitTestSupport.server()

    @After
    fun recover() = server.recover()

    @Test
    fun answersTheFeedBaseRewardAndZeroWhenTheServerFails() {
        BenefitTestSupport.initSdk()
        BenefitTestSupport.signIn()
        // -1 means no answer yet, because every answer, zero included, is non-negative.
        var reward = -1
        BuzzAdBenefit.getBaseRewardManager().getAvailableFeedBaseReward(BenefitTestSupport.FEED_UNIT_ID) { reward = it }
        BenefitTestSupport.waitUntil { reward >= 0 }
        assertEquals(10, reward)

        server.fail("/benefit/base-rewards", 500)
        // Reset before the second request, so the wait can't pass on the earlier answer of 10.
        reward = -1
        BuzzAdBenefit.getBaseRewardManager().getAvailableFeedBaseReward(BenefitTestSupport.FEED_UNIT_ID) { reward = it }
        BenefitTestSupport.waitUntil { reward >= 0 }
        assertEquals(0, reward)
    }
}
