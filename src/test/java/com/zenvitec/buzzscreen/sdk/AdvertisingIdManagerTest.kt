/*
 * Tests the advertising id manager of the lock-screen SDK through its preference store. Each test
 * starts the SDK afresh through BuzzScreenTestSupport and writes the cached id and its request
 * time straight into the store before loading. load calls loadInfo and runs the main looper until
 * the callback delivers a value, failing after ten seconds.
 */
package com.zenvitec.buzzscreen.sdk

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * Advertising id: a real id is served from the cache for 12 hours; without Play services the SDK
 * uses its temporary "bifa" id; a child under the families policy gets none.
 */
@RunWith(RobolectricTestRunner::class)
class AdvertisingIdManagerTest {
    private lateinit var manager: AdvertisingIdManager
    private lateinit var store: PreferenceStore

    @Before
    fun setUp() {
        val buzzScreen = BuzzScreenTestSupport.init()
        manager = buzzScreen.advertisingIdManager
        store = buzzScreen.preferenceStore
    }

    @After
    fun tearDown() = BuzzScreenTestSupport.reset()

    private fun load(): String {
        var loaded: String? = null
        manager.loadInfo { loaded = it }
        assertTrue(BuzzScreenTestSupport.awaitMain { loaded != null })
        return loaded!!
    }

    /**
     * The request time is stored as whole seconds since the epoch, in an Int.
     */
    private fun now() = (System.currentTimeMillis() / 1000).toInt()

    @Test
    fun withoutPlayServicesTheTemporaryIdIsUsedAndKept() {
        val adid = load()
        assertTrue(adid, adid.startsWith("bifa"))
        assertEquals(adid, manager.adid)
        // The temporary id is not a cached id: the next load asks again and keeps the same one.
        assertEquals(adid, load())
    }

    @Test
    fun aRealIdIsServedFromTheCacheForTwelveHours() {
        store.putString("adid", "real-ad-id")
        // Sixty seconds old is inside the window, so the cached id is returned and the stored time
        // is left as it was.
        store.putInt("adid_last_request_time", now() - 60)
        assertEquals("real-ad-id", load())
        assertEquals(now() - 60, store.getInt("adid_last_request_time", 0))

        // Past 12 hours it is fetched again (and kept, as Play services gives none here).
        store.putInt("adid_last_request_time", now() - 12 * 60 * 60 - 1)
        assertEquals("real-ad-id", load())
        assertTrue(store.getInt("adid_last_request_time", 0) >= now() - 5)
    }

    @Test
    fun aChildUnderTheFamiliesPolicyGetsNoId() {
        BuzzScreen.getInstance().isFamiliesPolicyModeEnabled = true
        // A birth year ten years before the current one makes the user a child.
        BuzzScreenTestSupport.setUser(birthYear = Calendar.getInstance()[Calendar.YEAR] - 10)
        // The callback receives an empty string rather than null, so load's wait for a non-null
        // value still ends.
        assertEquals("", load())
        assertEquals("", manager.adid)

        // An adult gets the temporary id.
        BuzzScreenTestSupport.setUser(birthYear = 1990)
        assertTrue(load().startsWith("bifa"))
    }
}
