/*
 * Covers BuzzCovi's ad loading against StubServer and the stored ended status of a video. load()
 * turns the callback API into a blocking call by idling the main looper until a listener fires.
 * The second test builds video controllers through the SDK's own use cases. The first controller
 * plays the ad to its end, and the ended callback stores that status through
 * updatePersistentVideoStatusUseCase. A second controller built for the same key then applies the
 * status and does not play. One BuzzCovi instance serves both loading and the controllers, so they
 * all see the same stored status.
 */
package com.zenvitec.lib.covi

import android.content.Context
import android.os.Looper
import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAdEventListener
import com.zenvitec.lib.covi.internal.domain.model.WifiStateChecker
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** BuzzCovi loads Covi video ads from the (stand-in) Covi ad server. */
@RunWith(RobolectricTestRunner::class)
class BuzzCoviTest {
    private lateinit var server: StubServer
    /**
     * Autoplay ENABLED is asserted back on the loaded ad, which checks that the config is carried
     * into the result.
     */
    private val config = BuzzCoviConfig(BuzzCoviConfig.AutoPlay.ENABLED, "benefit-feed", "feed")
    private val profile = BuzzCoviProfile("ad-id-1", BuzzCoviProfile.Gender.FEMALE, 30)

    @Before
    fun startServer() {
        server = StubServer.start()
    }

    @After
    fun recoverServer() {
        server.recover()
    }

    /**
     * Returns whichever listener fired, typed as Any; callers cast it to the type they expect, so
     * a wrong outcome fails with a ClassCastException.
     */
    private fun load(buzzCovi: BuzzCovi, videoAdKey: String): Any {
        var result: Any? = null
        buzzCovi.loadAd(videoAdKey, config, profile, object : BuzzCovi.BuzzCoviAdLoadListener {
            override fun onLoaded(videoAd: BuzzCoviVideoAd) { result = videoAd }
            override fun onError(videoAdError: BuzzCoviVideoAdError) { result = videoAdError }
        })
        // The request runs on the SDK's thread; the answer is posted to the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If no listener fired within 10 s, the result is still null and !! fails the test with a
        // NullPointerException instead of hanging.
        return result!!
    }

    @Test
    fun loadsVideoAdOrReportsServerError() {
        val buzzCovi = BuzzCovi()

        val ad = load(buzzCovi, "key-ok") as BuzzCoviVideoAd
        assertEquals("Morning Run Shoes", ad.title)
        assertEquals("Shop now", ad.cta)
        assertEquals("https://cdn.covi.example/icons/run.png", ad.iconUrl)
        assertEquals(BuzzCoviConfig.AutoPlay.ENABLED, ad.autoPlay)

        // After this call, ad requests get HTTP 500; the SDK reports that as ErrorType.UNKNOWN and
        // keeps the status in the message.
        server.fail("/covi/ads", 500)
        val error = load(buzzCovi, "key-fail") as BuzzCoviVideoAdError
        assertEquals(BuzzCoviVideoAdError.ErrorType.UNKNOWN, error.type)
        assertTrue(error.message!!.contains("HTTP 500"))
    }

    /** A video ad played to its end is not started again by a new player once its kept status is applied. */
    @Test
    fun endedStatusKeepsNewPlayerFromAutoplaying() {
        val buzzCovi = BuzzCovi()
        // The ad is loaded under key-ended before any controller is built for that key.
        load(buzzCovi, "key-ended") as BuzzCoviVideoAd
        val events = mutableListOf<String>()
        val listener = object : VideoAdEventListener {
            override fun onVideoStarted(wasEnded: Boolean) { events += "started" }
            override fun onVideoEnded() {
                events += "ended"
                // The ended status is stored from inside the callback, so it exists before the
                // second controller is built.
                buzzCovi.updatePersistentVideoStatusUseCase.execute("key-ended", true)
            }
            override fun onPause() {}
            override fun onResume() {}
            override fun onError() {}
            override fun onLanding() {}
            override fun onReplay() {}
        }
        // Both controllers see Wi-Fi as on, so the stored status is the only thing that differs
        // between the two players.
        val wifi = object : WifiStateChecker { override val isWifiEnabled = true }
        fun newController(): BuzzCoviVideoController {
            val params = LoadVideoViewParams<Context>(RuntimeEnvironment.getApplication(), "key-ended", AutoPlay.ENABLED, listener, wifi)
            // blockingGet waits for the view use case to finish; the second element of its pair is
            // the player controller, which is wrapped below.
            val controller = buzzCovi.loadVideoViewUseCase.execute(params).blockingGet().second
            return BuzzCoviVideoController("key-ended", controller, buzzCovi.applyPersistentVideoStatusUseCase)
        }

        val first = newController()
        first.applyPersistentVideoStatus()
        shadowOf(Looper.getMainLooper()).idle() // ready to play
        first.onVisibilityChanged(true)
        assertTrue(first.isPlaying)
        // Advancing 15 s of main-looper time plays the served video through, and the ended
        // callback fires within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertEquals(listOf("started", "ended"), events)

        val second = newController()
        second.applyPersistentVideoStatus()
        shadowOf(Looper.getMainLooper()).idle()
        second.onVisibilityChanged(true)
        // play() is also called directly, showing that even an explicit request does not start a
        // video whose ended status has been applied.
        second.play()
        assertFalse(second.isPlaying)
        assertEquals(listOf("started", "ended"), events)
    }
}
