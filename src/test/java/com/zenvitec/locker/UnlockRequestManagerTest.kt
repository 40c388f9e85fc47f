/*
 * setUp fills the campaign pool: init, setUser and activate, then a wait of up to 10 seconds for
 * allocation. It then keeps the first campaign extracted for a page. Each test calls requestUnlock
 * with that campaign's unlock points and base reward. awaitMain then waits on the main thread
 * until the listener has recorded points or an error. The points list and the error count are the
 * only state shared between the unlock call and the assertions.
 */
package com.zenvitec.locker

import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.Campaign
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Unlock reward: unlocking on a campaign of the pool sends the signed unlock request and the
 * points the server grants (stubs/data/benefit/unlock.json) come back to the listener; a failed
 * request ends in onError.
 */
@RunWith(RobolectricTestRunner::class)
class UnlockRequestManagerTest {
    private val server = StubServer.start()
    private lateinit var campaign: Campaign
    private val points = mutableListOf<Int>()
    private var errors = 0

    private val listener = object : BuzzLockerManager.OnPointListener {
        override fun onReceived(point: Int) {
            // The list is synchronized because the test's poll reads it under the same lock.
            synchronized(points) { points.add(point) }
        }

        override fun onError() {
            errors++
        }
    }

    @Before
    fun setUp() {
        val buzzScreen = BuzzScreenTestSupport.init()
        val allocated = CountDownLatch(1)
        buzzScreen.setOnAllocationCompletedListener { allocated.countDown() }
        BuzzScreenTestSupport.setUser()
        buzzScreen.activate()
        assertTrue(allocated.await(10, TimeUnit.SECONDS))
        // This takes the first campaign of the page extraction, so the allocation must have put at
        // least one campaign in the pool.
        campaign = BuzzLocker.getInstance().campaignPool.extractCampaigns(true)[0] as Campaign
    }

    @After
    fun tearDown() {
        server.recover()
        BuzzScreenTestSupport.reset()
    }

    private fun unlock() {
        BuzzLocker.getInstance().lockScreenProvider.unlockRequestManager
            .requestUnlock(campaign, campaign.unlockPoints, campaign.calculatedBaseReward, "unlock", listener)
    }

    @Test
    fun anUnlockBringsThePointsBack() {
        unlock()
        assertTrue(BuzzScreenTestSupport.awaitMain { synchronized(points) { points.isNotEmpty() } })
        // Exactly one onReceived call, carrying 2 points, and no error alongside it.
        assertEquals(listOf(2), points)
        assertEquals(0, errors)
    }

    @Test
    fun aFailedUnlockTakesTheErrorPath() {
        server.fail("/benefit/unlock", 500)
        unlock()
        assertTrue(BuzzScreenTestSupport.awaitMain { errors > 0 })
        // onReceived is never called when the request fails.
        assertEquals(emptyList<Int>(), points)
    }
}
