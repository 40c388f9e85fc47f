/*
 * Tests that a settings call and two feed calls go to the stub server and hand back parsed
 * results, or a failure that carries the HTTP status. Every call reports through a callback, and
 * await turns it into a return value by running the main looper until the callback fires. Each
 * test gets its own server and BehaviorContext, and recover runs after every test.
 */
package com.zenrovel.cashblock.business.data.behavior.service

import android.os.Looper
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorVerifier
import com.zenrovel.cashblock.business.data.behavior.service.app.contract.settings.RetrieveSetting
import com.zenrovel.cashblock.business.data.behavior.service.feed.FeedDataBehavior
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.feed.entity.FeedListData
import com.zenrovel.cashblock.domain.model.feed.entity.FeedParticipateData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class CashblockCallsTest {
    // The stand-in server answers the cash-block API from stubs/data/cashblock/VERSION/API(.post).json.
    private val server = StubServer.start()
    /**
     * The verifier answers "app-secret" for BLOCK_BASIC and "user-token" for every other token
     * type, so each call gets a token for whatever type it asks for.
     */
    private val behaviorContext = BehaviorContext(RuntimeEnvironment.getApplication(), "app-1", BehaviorVerifier { type ->
        if (type == BlockNetworkTokenType.BLOCK_BASIC) "app-secret" else "user-token"
    })

    @After
    fun recover() = server.recover()

    /** Runs a call and the main looper (where its answer arrives) until it answers, at most 10 s. */
    private fun <T> await(call: ((BehaviorResult<T>) -> Unit) -> Unit): BehaviorResult<T> {
        // The callback's result is stored here, so a callback that fires at once, inside call,
        // skips the loop below.
        var result: BehaviorResult<T>? = null
        call { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            // Each pass runs the main-looper tasks that are already queued, then sleeps 5 ms so
            // that work on other threads can post the answer. A callback that never fires ends the
            // test after about 10 s with "no answer".
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result ?: throw AssertionError("no answer")
    }

    @Test
    fun settingsFeedListAndParticipateReachTheServerAndReturnTheirResults() {
        // RetrieveSetting is built and then invoked with the keys to fetch and the callback.
        val settings = await<SettingData> { RetrieveSetting(behaviorContext)(listOf("feedEnabled", "placementID"), it) }
        // If the call returned a Failure, this cast throws and fails the test.
        val setting = (settings as BehaviorResult.Success).data
        assertEquals(1718000000000L, setting.updateDateTime)
        assertEquals("cashblock-feed", setting.apiData.getString("placementID"))

        val feed = FeedDataBehavior.Feed(behaviorContext)
        // The result type is Any?, so the feed page is cast to FeedListData below.
        val list = await<Any?> { feed.retrieveList(deviceAdid = "adid-1", placementID = "cashblock-feed", response = it) }
        val page = (list as BehaviorResult.Success).data as FeedListData
        assertEquals("page-2", page.cursor)
        // Comparing as lists also checks that the ads keep the server's order.
        assertEquals(listOf("feed-ad-1", "feed-ad-2"), page.ads.map { it.getString("id") })

        val joined = await<Any?> {
            feed.postParticipate(adId = "feed-ad-1", deviceAdid = "adid-1", payload = "payload-1", placementID = "cashblock-feed", response = it)
        }
        val participate = (joined as BehaviorResult.Success).data as FeedParticipateData
        assertEquals("https://landing.zenrovel.example/feed-ad-1", participate.landingUrl)
    }

    @Test
    fun aServerErrorReachesTheCallerAsAFailureWithItsStatus() {
        // A single fail for the "/cashblock/" prefix covers both the settings request and the feed
        // request below.
        server.fail("/cashblock/", 503)
        // Passing null keys still reaches the server, and the 503 must come back as Failure.code.
        val settings = await<SettingData> { RetrieveSetting(behaviorContext)(null, it) }
        assertEquals(503, (settings as BehaviorResult.Failure).failure.code)
        val list = await<Any?> { FeedDataBehavior.Feed(behaviorContext).retrieveList(deviceAdid = "adid-1", placementID = "p", response = it) }
        assertTrue(list is BehaviorResult.Failure)
    }
}
