/*
 * Tests the repository's ad list cache by loading through getAdList and counting the list GETs
 * that the server recorded. load waits until either callback fires. On failure it throws an
 * AssertionError that carries the throwable, so a broken load shows its cause and not a timeout.
 * Each test calls clearAll first, so a list cached by an earlier test cannot hide the first fetch.
 */
package co.vellezo.offerwall.data.source

import ads.offerwall.OfferwallTestHost.startSdk
import ads.offerwall.OfferwallTestHost.waitFor
import ads.offerwall.VellezoSdk
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.OfferwallServer
import stubs.StubServer

/** The ad list is fetched once and served from the cache until the user changes or a fetch failed. */
@RunWith(RobolectricTestRunner::class)
class AdListCacheTest {
    private val server = StubServer.start()

    @Before
    fun setUp() {
        startSdk()
        OfferwallServer.clearRequests()
    }

    @After
    fun tearDown() = server.recover()

    private fun load(): List<Ad> {
        var result: List<Ad>? = null
        var failed: Throwable? = null
        VellezoSdk.repository.getAdList("ad_list", object : AdDataSource.LoadAdListCallback {
            override fun onAdListLoaded(adList: List<Ad>, tabList: List<Tab>) { result = adList }
            override fun onDataNotAvailable(throwable: Throwable) { failed = throwable }
        })
        waitFor("the list") { result != null || failed != null }
        return result ?: throw AssertionError("list failed: $failed")
    }

    /**
     * The ? right after /ofw/ads limits the count to list requests, so a detail path such as
     * /ofw/ads/101 is not counted.
     */
    private fun listRequests() = OfferwallServer.requests().count { it.startsWith("GET /ofw/ads?") }

    @Test
    fun listComesFromTheCacheUntilTheUserChanges() {
        VellezoSdk.repository.clearAll()
        assertEquals(6, load().size)
        assertEquals(6, load().size)
        // Two loads but one request: the second load was answered from the cache.
        assertEquals(1, listRequests())

        // Changing the user makes the next load go back to the server instead of the cache.
        VellezoSdk.setUserId("user-2")
        load()
        assertEquals(2, listRequests())
        // The request carries the new user.
        assertTrue(OfferwallServer.requests().last().contains("uid=user-2"))
    }

    @Test
    fun failedListReachesTheCallerAndIsFetchedAgainNextTime() {
        VellezoSdk.repository.clearAll()
        server.fail("/ofw/ads", 500)
        var failed: Throwable? = null
        VellezoSdk.repository.getAdList("ad_list", object : AdDataSource.LoadAdListCallback {
            override fun onAdListLoaded(adList: List<Ad>, tabList: List<Tab>) {}
            override fun onDataNotAvailable(throwable: Throwable) { failed = throwable }
        })
        waitFor("the failure") { failed != null }

        server.recover()
        assertEquals(6, load().size)
        // The failed attempt and the retry make two requests, which shows the failure left nothing
        // in the cache.
        assertEquals(2, listRequests())
    }
}
