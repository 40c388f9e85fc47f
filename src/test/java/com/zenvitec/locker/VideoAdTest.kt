/*
 * Puts a video campaign into the lock screen's pool and checks how its presenter and manager play
 * it. start activates the locker and builds campaign 2105 from JSON with Gson and its parsed raw
 * creative. It requires CampaignLoaderImpl to ready the campaign, then merges it into the pool.
 * Each test turns the screen off to get a SimpleLockerActivity and pages to the first campaign
 * whose presenter is a VideoAdPresenter. It then drives the manager: play, seek, the click and
 * postback requests the server records, the slide that opens VideoOverlayActivity, and a page
 * rebuilt after its player was released. The last test checks how the media source is chosen from
 * the URL.
 */
package com.zenvitec.locker

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.Campaign
import com.zenvitec.buzzscreen.sdk.LockScreenTestSupport
import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.buzzscreen.sdk.SimpleLockerActivity
import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.BaseLockerContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.StubServer
import java.time.Duration

/**
 * A video campaign on the lock screen: its page is a player on the video (through the cache, or
 * HLS), the first play is a click on the server, the watch past the minimum time earns the reward
 * and the landing opens the full-screen overlay that plays it.
 */
@RunWith(RobolectricTestRunner::class)
class VideoAdTest {
    private val server = StubServer.start()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        LockScreenTestSupport.activate(SimpleLockerActivity::class.java) {}
        // A video campaign as the allocation would hand it out, merged into the pool.
        val json = org.json.JSONObject(
            "{\"id\": 2105, \"name\": \"Trailer\", \"type\": \"cpa\", \"owner_id\": 305, \"is_ad\": true, \"unlock_points\": 1," +
                " \"creative\": {\"type\": \"video\", \"video_url\": \"http://127.0.0.1:18931/benefit/videos/2105.mp4\"," +
                " \"layout_type\": \"landscape\", \"short_action_description\": \"Watch to earn\"}}")
        val campaign = com.google.gson.Gson().fromJson(json.toString(), Campaign::class.java)
        // The creative is parsed from the same JSON object and attached before the loader sees the
        // campaign.
        campaign.rawCreative = RawCampaignParser.parseCreativeFromRawCampaign(json)
        assertTrue("the loader readies a video by its url", com.zenvitec.buzzscreen.sdk.loader.CampaignLoaderImpl<Campaign>(app).load(campaign))
        BuzzLocker.getInstance().campaignPool.mergeCampaign(null, campaign)
    }

    @After
    fun end() {
        BuzzScreenTestSupport.reset()
        server.recover()
    }

    private fun showVideoCampaign(activity: SimpleLockerActivity): Campaign {
        // presenter is a private field of the activity, read by reflection to reach its campaign
        // list.
        val presenter = ReflectionHelpers.getField<BaseLockerContract.Presenter>(activity, "presenter")
        val campaigns = presenter.buzzLockerManager.campaigns
        // The search goes by presenter type rather than by id, so the video page is found wherever
        // the merge placed it.
        val index = campaigns.indexOfFirst { it.campaignPresenter is VideoAdPresenter<*> }
        assertTrue("the allocation holds a video campaign", index >= 0)
        // false skips the smooth scroll. Idling the main looper then runs the page's set-up before
        // the caller inspects it.
        activity.findViewById<ViewPager>(R.id.bsLockerCampaignPager).setCurrentItem(index, false)
        shadowOf(Looper.getMainLooper()).idle()
        return campaigns[index]
    }

    @Test
    fun aVideoPlaysThroughTheCacheEarnsItsRewardAndOpensInTheOverlay() {
        val activity = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)
        val campaign = showVideoCampaign(activity)
        val manager = (campaign.campaignPresenter as VideoAdPresenter<*>).videoAdManager
        // An .mp4 URL gets a progressive source, while the .m3u8 case in the last test gets HLS.
        assertTrue("an mp4 plays through the cache", manager.mediaSource is ProgressiveMediaSource)
        val page = manager.videoAdViewWrapper.playerView as PlayerView
        assertNotNull(page.player)

        // The first play is a click on the server, which names the minimum watch time.
        manager.play()
        // The click reaches the server asynchronously, so isAdClicked is polled on the main thread
        // before the recorded requests are checked.
        assertTrue(BuzzScreenTestSupport.awaitMain { manager.isAdClicked })
        // received() holds request lines. The space after the path keeps a longer path that shares
        // the same prefix from matching.
        assertTrue(server.received().any { it.startsWith("POST /benefit/video/click ") && it.contains("campaign_id=" + campaign.id) })

        // The player jumps to 4,000 ms, which the test takes to be past the minimum watch time the
        // click answer names.
        manager.player.seekTo(4_000)
        manager.play()
        assertTrue("the watch past the minimum time earns the reward", BuzzScreenTestSupport.awaitMain {
            // Each poll moves the main looper's clock forward by 100 ms. This lets the playback
            // position and the reward check advance in simulated time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            campaign.isActionParticipated
        })
        assertTrue(server.received().any { it.startsWith("POST /benefit/video/postback ") })

        // Sliding left, with toRight set to false, is the gesture that starts the overlay.
        LockScreenTestSupport.slide(activity.findViewById(R.id.imageViewSlider), toRight = false)
        val overlayIntent = shadowOf(app).nextStartedActivity
        assertEquals(VideoOverlayActivity::class.java.name, overlayIntent.component!!.className)
        assertEquals(campaign.id, overlayIntent.getLongExtra(VideoOverlayActivity.KEY_CAMPAIGN_ID, -1))
        assertEquals(VideoOverlayActivity.OverlayDisplayType.PORTRAIT_WITH_LANDINGPAGE.name,
            overlayIntent.getStringExtra(VideoOverlayActivity.KEY_DISPLAY_TYPE))
        // The overlay is built from the very intent the slide started, so it gets the same
        // campaign id and display type.
        val overlay = Robolectric.buildActivity(VideoOverlayActivity::class.java, overlayIntent).setup().get()
        assertTrue(!overlay.isFinishing)
        // The volume is read from the manager's player, so the overlay is expected to play through
        // that player at full volume.
        assertEquals("the overlay plays with sound", 1f, manager.player.volume)
        val landingPage = findWebView(overlay.window.decorView)
        assertEquals("https://video.example/landing", shadowOf(landingPage).lastLoadedUrl)
    }

    @Test
    fun aVideoPageBuiltAgainAfterItsPlayerWasReleasedWhilePlayingStartsOnPlay() {
        val activity = LockScreenTestSupport.screenOff<SimpleLockerActivity>(app)
        val campaign = showVideoCampaign(activity)
        val presenter = campaign.campaignPresenter as VideoAdPresenter<*>
        presenter.videoAdManager.play()
        assertTrue(BuzzScreenTestSupport.awaitMain { presenter.videoAdManager.isAdClicked })

        // The page is torn down while the video plays, then built again.
        presenter.destroyItemView()
        presenter.getItemView(activity, campaign, false)
        val manager = presenter.videoAdManager
        manager.play()
        shadowOf(Looper.getMainLooper()).idle()

        // STATE_IDLE is ExoPlayer's state before prepare and after release. Any other state means
        // play prepared the new player.
        assertNotEquals("the new player is prepared", Player.STATE_IDLE, manager.player.playbackState)
    }

    /**
     * A depth-first search of the view tree that returns the first WebView it meets, or null if
     * there is none.
     */
    private fun findWebView(view: android.view.View): android.webkit.WebView? = when (view) {
        is android.webkit.WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findWebView(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test
    fun anHlsVideoPlaysAsAStream() {
        val creative = org.json.JSONObject("{\"type\":\"video\",\"video_url\":\"http://127.0.0.1/benefit/videos/live.m3u8\"}")
        // The manager gets a bare Campaign and the URL read from the creative JSON.
        // createMediaSource is expected to pick HLS for the .m3u8 address.
        val manager = DirectVideoAdManager(app, Campaign(), com.zenvitec.buzzcore.model.creative.CreativeDirectVideo(creative).videoUrl)
        assertTrue(manager.createMediaSource(app) is HlsMediaSource)
    }
}
