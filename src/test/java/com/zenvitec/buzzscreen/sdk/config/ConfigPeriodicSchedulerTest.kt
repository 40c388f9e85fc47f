/*
 * Tests ConfigPeriodicScheduler through WorkManager under Robolectric. Setup starts the SDK and
 * signs in a user. start enqueues unique work under the worker's TAG, and the tests watch its
 * effect through the preference store and the ConfigPreferenceStore getters. One test compares
 * values before and after a successful run. The other makes the configs endpoint answer 503,
 * checks that nothing is stored, then calls recover and waits for the retry to store the keys.
 */
package com.zenvitec.buzzscreen.sdk.config

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.PreferenceStore
import com.zenvitec.locker.BuzzLocker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import java.time.Duration

/**
 * Remote config: activation starts the periodic WorkManager work, whose run stores the unit's
 * config keys (stubs/data/benefit/configs.json); when the fetch fails, the retry worker tries
 * again after its delay.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigPeriodicSchedulerTest {
    private val server = StubServer.start()
    private lateinit var store: PreferenceStore

    @Before
    fun setUp() {
        store = BuzzScreenTestSupport.init().preferenceStore
        BuzzScreenTestSupport.setUser()
    }

    @After
    fun tearDown() {
        server.recover()
        BuzzScreenTestSupport.reset()
    }

    /**
     * Reached through the BuzzLocker singleton, which is live once init has run.
     */
    private fun configs(): ConfigPreferenceStore = BuzzLocker.getInstance().lockScreenProvider.configPreferenceStore

    /**
     * An empty default stands for "not stored yet".
     */
    private fun storedYoutubeKey(): String = store.getString(ConfigPreferenceStore.PrefKeys.YOUTUBE_KEY, "")

    @Test
    fun thePeriodicWorkStoresTheConfigKeys() {
        // 5 is the value before any fetch; after the fetch it is 7, so that later assertion proves
        // the fetched value replaced it.
        assertEquals(5, configs().stuOptOutViewCountThreshold)

        BuzzLocker.getInstance().lockScreenProvider.configPeriodicScheduler.start(RuntimeEnvironment.getApplication())

        assertTrue(BuzzScreenTestSupport.awaitMain { storedYoutubeKey() == "stub-youtube-key" })
        // Looked up as unique work by TAG; one entry shows that start enqueues a single unique
        // work.
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosForUniqueWork(ConfigPeriodicScheduler.ConfigPeriodicSchedulerWorker.TAG).get()
        assertEquals(1, work.size)
        // Periodic work goes back to ENQUEUED after each run and never reaches SUCCEEDED, so
        // either state is accepted depending on timing.
        assertTrue(work[0].state == WorkInfo.State.ENQUEUED || work[0].state == WorkInfo.State.RUNNING)
        assertEquals("https://guide.example/battery", configs().batteryOptimizationGuidePageUrl)
        assertTrue(configs().isSTUOptOutEnabled)
        assertEquals(7, configs().stuOptOutViewCountThreshold)
        assertTrue(configs().isOverlayPermissionGuideForced)
        // The period is in seconds, so 86400 is one day.
        assertEquals(86400, configs().overlayPermissionGuidePeriodInSec)
    }

    @Test
    fun aFailedFetchIsRetriedAfterItsDelay() {
        // The failure is set before start, so the very first run already sees the 503.
        server.fail("/benefit/configs", 503)
        BuzzLocker.getInstance().lockScreenProvider.configPeriodicScheduler.start(RuntimeEnvironment.getApplication())
        // The periodic run and the retry's first attempt both fail; nothing is stored.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", storedYoutubeKey())

        // Recovery comes before the retry's delayed attempt, so that attempt succeeds.
        server.recover()
        // The next attempt waits 2 s on the retry worker's own looper.
        assertTrue(BuzzScreenTestSupport.awaitMain {
            // Each poll also advances the main looper by 500 ms, so work posted there with a delay
            // runs while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            storedYoutubeKey() == "stub-youtube-key"
        })
    }
}
