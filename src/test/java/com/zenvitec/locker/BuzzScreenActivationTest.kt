/*
 * Exercises the lock-screen SDK's start-up against StubServer. setUp runs init, then launch,
 * setUser and activate follow. After that the SDK registers the device, and allocation fills the
 * CampaignPool that BuzzLocker holds. Completion is seen through the allocation-completed
 * listener, which counts down the shared allocations latch; a test that waits for a second
 * allocation swaps in a fresh latch first. Other tests work the pool directly: extraction, the
 * hourly impression cap, replaying the cached allocation while the server fails, and pulling again
 * on screen-off once the last pull is old. tearDown lifts injected failures and resets the SDK.
 */
package com.zenvitec.locker

import androidx.collection.LongSparseArray
import com.google.gson.Gson
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.params.collector.SessionKeyCollector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import stubs.StubServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Start and activation: init, launch, the user profile and activate register the device with the
 * stand-in server and fill the campaign pool from the allocation (stubs/data/benefit/init.json and
 * allocation.json), after the pool's targeting, creative, cap and cache rules.
 */
@RunWith(RobolectricTestRunner::class)
class BuzzScreenActivationTest {
    private val server = StubServer.start()
    private lateinit var buzzScreen: BuzzScreen
    /**
     * This is a var so a test can replace it after the first allocation. The listener lambda reads
     * the field each time it fires, so it always counts down the latch that is current at that
     * moment.
     */
    private var allocations = CountDownLatch(1)

    @Before
    fun setUp() {
        buzzScreen = BuzzScreenTestSupport.init()
        buzzScreen.setOnAllocationCompletedListener { allocations.countDown() }
    }

    @After
    fun tearDown() {
        server.recover()
        BuzzScreenTestSupport.reset()
    }

    private fun pool(): CampaignPool = BuzzLocker.getInstance().campaignPool

    /**
     * Every test that needs a filled pool goes through launch, setUser and activate in this order.
     * If allocation takes longer than 10 seconds, the test fails with the message "allocation".
     */
    private fun activateAndAwaitAllocation() {
        buzzScreen.launch()
        BuzzScreenTestSupport.setUser()
        buzzScreen.activate()
        assertTrue("allocation", allocations.await(10, TimeUnit.SECONDS))
    }

    /**
     * Campaigns come back as List<*>, so each element is cast to the SDK's Campaign to read its
     * id. An element of any other type throws ClassCastException.
     */
    private fun ids(campaigns: List<*>): List<Long> = campaigns.map { (it as com.zenvitec.buzzscreen.sdk.Campaign).id }

    @Test
    fun activationRegistersTheDeviceAndFillsThePool() {
        assertFalse(buzzScreen.isActivated)
        activateAndAwaitAllocation()

        assertTrue(buzzScreen.isActivated)
        assertTrue(BuzzLocker.getInstance().isRunning)
        assertEquals(1001, buzzScreen.userProfile.userDeviceId)
        // An empty string is the default, so the assertion also proves the key was written to the
        // preference store.
        assertEquals("stub-session-key-1001", buzzScreen.preferenceStore.getString(SessionKeyCollector.KEY_SESSION_KEY, ""))
        // 2003 targets Android below 21 and 2004 is a video this build cannot show.
        assertEquals(listOf(2001L, 2002L), ids(pool().extractCampaigns(true)).sorted())
        assertEquals(600, pool().settings.requestTrigger)
        assertNotNull(AllocCacheHelper.loadCache())
    }

    @Test
    fun pagerRatiosOfZeroStillOrderEveryCampaign() {
        // Two of the four ratios are zero, and the test still requires extract to hand back all
        // four campaigns.
        val rolling = CampaignRolling().apply { setRatios(1, 1, 0, 0) }
        val campaigns = LongSparseArray<com.zenvitec.buzzscreen.sdk.Campaign>()
        // Ids 1 and 2 are ads and 3 and 4 are not. Each is built by Gson from a minimal JSON
        // object, so only id and is_ad are set.
        for ((id, isAd) in listOf(1L to true, 2L to true, 3L to false, 4L to false)) {
            campaigns.put(id, Gson().fromJson("{\"id\": $id, \"is_ad\": $isAd}", com.zenvitec.buzzscreen.sdk.Campaign::class.java))
        }

        var extracted: List<*>? = null
        // On its own thread, so an ordering that never ends fails the test instead of hanging it.
        Thread { extracted = rolling.extract(campaigns, false) }.apply { isDaemon = true; start(); join(5000) }

        // The ids are sorted because only membership is checked here, not the order extract
        // produced.
        assertEquals(listOf(1L, 2L, 3L, 4L), extracted?.let { ids(it).sorted() })
    }

    @Test
    fun hourlyCapHidesACampaignUntilTheHourIsReset() {
        activateAndAwaitAllocation()
        // The ad comes first on the first page while ads are short of their 9:1 share.
        val campaigns = pool().extractCampaigns(true)
        assertEquals(listOf(2001L, 2002L), ids(campaigns))
        val ad = campaigns[0] as com.zenvitec.buzzscreen.sdk.Campaign
        repeat(3) { ad.impression() } // its ipu is 3

        // After three impressions, ad 2001 is left out and only 2002 remains.
        assertEquals(listOf(2002L), ids(pool().extractCampaigns(true)))
        // Resetting the hourly counts brings 2001 back into the extraction.
        pool().initHourly()
        assertEquals(listOf(2001L, 2002L), ids(pool().extractCampaigns(true)).sorted())
    }

    @Test
    fun aRestartReplaysTheSavedAllocationWhenTheServerFails() {
        activateAndAwaitAllocation()
        buzzScreen.deactivate()
        // deactivate empties the pool, so any campaign seen after the next activate must come from
        // a new fill.
        assertEquals(0, pool().campaignCount)

        server.fail("/benefit/allocation", 500)
        buzzScreen.activate()

        // Refilled at once from the saved answer, with no allocation from the server.
        assertEquals(listOf(2001L, 2002L), ids(pool().extractCampaigns(true)).sorted())
    }

    @Test
    fun staleCampaignsArePulledAgainWhenTheScreenGoesOff() {
        activateAndAwaitAllocation()
        // A fresh latch, so the awaits below only see allocations that finish after this point.
        allocations = CountDownLatch(1)

        // Just after an answer the pool is fresh: no new pull.
        BuzzLocker.getInstance().onScreenOff()
        // No count-down within 300 ms is taken as no pull.
        assertFalse(allocations.await(300, TimeUnit.MILLISECONDS))

        // An answer older than the stale limit is pulled again.
        ReflectionHelpers.setField(pool(), "lastPullTimestamp", (System.currentTimeMillis() / 1000).toInt() - 60)
        BuzzLocker.getInstance().onScreenOff()
        assertTrue("second allocation", allocations.await(10, TimeUnit.SECONDS))
    }
}
