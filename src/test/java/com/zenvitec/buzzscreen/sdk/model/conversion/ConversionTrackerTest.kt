/*
 * Drives ConversionTracker against StubServer. Each test builds a Campaign from JSON whose
 * participated event carries a reward with a status-check URL on the server, calls checkConversion
 * with one shared listener, and then checks three things: the listener flags, the reward's
 * receivable amount and the requests the server logged. start() must run
 * BuzzScreenTestSupport.init() before the tracker is taken from the locker's component. end()
 * resets the SDK and lets server.recover() clear failures injected with server.fail. Results
 * arrive on the main looper, so tests poll with awaitMain instead of asserting right after the
 * call.
 */
package com.zenvitec.buzzscreen.sdk.model.conversion

import android.os.Looper
import com.google.gson.Gson
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.Campaign
import com.zenvitec.buzzscreen.sdk.data.model.Event
import com.zenvitec.locker.BuzzLocker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import stubs.StubServer

/** Conversions: the SDK asks the campaign's status-check url whether the participation was rewarded. */
@RunWith(RobolectricTestRunner::class)
class ConversionTrackerTest {
    private val server = StubServer.start()
    private lateinit var tracker: ConversionTracker
    /**
     * succeeded and failure are written only by the listener and read by the tests; each test
     * instance starts with false and null.
     */
    private var succeeded = false
    private var failure: Throwable? = null
    private val listener = object : ConversionTracker.EventRequestListener {
        override fun onSuccess() {
            succeeded = true
        }

        override fun onFailure(e: Throwable) {
            failure = e
        }
    }

    @Before
    fun start() {
        BuzzScreenTestSupport.init()
        tracker = BuzzLocker.getInstance().buzzScreenComponent.conversionTracker()
    }

    @After
    fun end() {
        BuzzScreenTestSupport.reset()
        server.recover()
    }

    /** A campaign as the allocation answer lists it, whose participation pays 50 points. */
    private fun participatedCampaign(statusPath: String): Campaign = Gson().fromJson(
        """{"id": 42, "name": "Quiz", "events": [{"event_type": "participated", "tracking_urls": [], "extra": {},
            "reward": {"amount": 50, "extra": {}, "issue_method": "server", "status": "receivable", "ttl": 3600,
            "status_check_url": "${server.address()}$statusPath?campaign_id=42"}}]}""",
        Campaign::class.java
    )

    /**
     * Both !! assume the campaign JSON has a participated event with a reward; the campaign in the
     * last test has none, and that test never calls this.
     */
    private fun reward(campaign: Campaign) = campaign.getEvent(Event.Type.PARTICIPATED)!!.reward!!

    @Test
    fun aRewardedParticipationIsMarkedAndReported() {
        val campaign = participatedCampaign("/benefit/conversions/status")
        // Before the check, the full 50 points from the JSON are receivable.
        assertEquals(50, reward(campaign).receivableAmount)

        tracker.checkConversion(campaign, listener)

        assertTrue(BuzzScreenTestSupport.awaitMain { succeeded || failure != null })
        assertTrue(succeeded)
        // A confirmed conversion takes receivableAmount from 50 to 0, so the same reward is not
        // counted as receivable again.
        assertEquals(0, reward(campaign).receivableAmount)
        // The path comes from status_check_url; the query string follows it, so the trailing space
        // in the prefix ends the path exactly.
        assertTrue(server.received().any { it.startsWith("GET /benefit/conversions/status ") })
    }

    @Test
    fun aPendingOrFailedCheckIsAFailureAndKeepsTheReward() {
        val pending = participatedCampaign("/benefit/conversions/pending")
        tracker.checkConversion(pending, listener)
        assertTrue(BuzzScreenTestSupport.awaitMain { failure != null })
        // A check on the pending route ends in onFailure with the tracker's own message, and the
        // 50 points stay receivable.
        assertEquals("Conversion failed", failure!!.message)
        assertEquals(50, reward(pending).receivableAmount)

        // failure is cleared so that the next awaitMain waits for the second check's outcome, not
        // the first one.
        failure = null
        // The injected 500 covers the status route that the second campaign calls, so Retrofit's
        // HttpException reaches onFailure as it is.
        server.fail("/benefit/conversions", 500)
        tracker.checkConversion(participatedCampaign("/benefit/conversions/status"), listener)
        assertTrue(BuzzScreenTestSupport.awaitMain { failure != null })
        assertTrue(failure is HttpException)
        assertTrue(!succeeded)
    }

    @Test
    fun aCampaignWithoutParticipationIsNotChecked() {
        tracker.checkConversion(Gson().fromJson("""{"id": 7, "name": "Plain"}""", Campaign::class.java), listener)

        // No request is expected, so there is nothing to wait for; idling the main looper runs any
        // posted callback before the flags are read.
        shadowOf(Looper.getMainLooper()).idle()
        // A campaign without events gets neither callback and sends no conversion request.
        assertTrue(!succeeded && failure == null)
        assertTrue(server.received().none { it.contains("/conversions/") })
    }
}
