/*
 * Checks RemoteConfig against the remote-configs document served by StubServer. Before any update
 * it answers with the caller's defaults and reports that an update is needed; after a successful
 * update it answers with the served typed values and no longer needs one. The second test shows
 * that values are stored beyond a single instance: a fresh RemoteConfig reads back what the first
 * one stored, even though its own update fails with HttpException, and it still asks for another
 * update.
 */
package com.zenvitec.lib.config

import android.os.Looper
import io.reactivex.Completable
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    // The stand-in server, where the server-address setting points BASE; it serves stubs/data/benefit/remote-configs.json.
    private val server = StubServer.start()
    /**
     * Both tests share these params, so the second instance in keepsStoredValuesWhenTheServerFails
     * is built exactly like the first.
     */
    private val params = ConfigParams.Builder("app-1").unitId("unit-1").ifa("ad-id").sdkName("BuzzAdBenefit")
        .sdkVersion("5.13.11").sdkVersionCode(51323).authToken("token-1").build()

    @After
    fun recover() = server.recover()

    /** Subscribes and runs the main looper (where the answer is delivered) until [update] ends. */
    private fun await(update: Completable): TestObserver<Void> {
        val observer = update.test()
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops on the first completion or error, or after 10 s; the caller's
        // assertComplete or assertError then fails if neither arrived.
        while (observer.completions() == 0L && observer.errorCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return observer
    }

    private fun assertServedValues(config: RemoteConfig) {
        assertEquals(5L, config.getLong("buzzad_pop_preview_interval_min", 0L))
        assertEquals(1.5, config.getDouble("buzzad_pop_base_reward_multiplier", 1.0), 0.0)
        assertTrue(config.getBoolean("buzzad_native_overlay_enabled", false))
        assertFalse(config.getBoolean("buzzad_feed_roulette_enabled", true))
        // The served empty string wins over the default, so an empty value is kept as a value and
        // not treated as missing.
        assertEquals("", config.getString("buzzad_pop_tutorial_url", "unset"))
        assertEquals("fallback", config.getString("no_such_key", "fallback"))
    }

    @Test
    fun fetchesStoresAndAnswersTheConfig() {
        val config = RemoteConfig(RuntimeEnvironment.getApplication(), params)
        assertTrue(config.isUpdateRequired())
        // Before update the caller's default of 7 comes back, showing that nothing is stored for
        // this key yet.
        assertEquals(7L, config.getLong("buzzad_pop_preview_interval_min", 7L))

        await(config.update()).assertComplete()

        assertServedValues(config)
        assertFalse(config.isUpdateRequired())
    }

    @Test
    fun keepsStoredValuesWhenTheServerFails() {
        await(RemoteConfig(RuntimeEnvironment.getApplication(), params).update()).assertComplete()
        server.fail("/benefit/remote-configs", 500)

        // A new instance (as after a restart) must fetch again; the failure reaches the caller.
        val config = RemoteConfig(RuntimeEnvironment.getApplication(), params)
        assertTrue(config.isUpdateRequired())
        await(config.update()).assertError(HttpException::class.java)

        assertServedValues(config)
        // A failed update leaves isUpdateRequired true, so callers know to try again.
        assertTrue(config.isUpdateRequired())
    }
}
