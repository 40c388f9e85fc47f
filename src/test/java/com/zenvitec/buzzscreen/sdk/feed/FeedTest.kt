/*
 * Drives the lock-screen Feed view inside a plain AppCompatActivity against a StubServer, walking
 * categories, channels, a channel's articles and the article pager. Each test sets device id 1001
 * in setUp, and most build a new Feed in openFeed, then poll with await until the server's data
 * has reached the lists. rows lays out a list so every row has a view before its texts are read.
 * clickRow idles the main looper so that feed.currentView is the next screen afterwards. Failing
 * server paths checks the error view, the cached channel list and the article pager's fallback.
 * The privacy consent flag decides whether a feed session is requested.
 */
package com.zenvitec.buzzscreen.sdk.feed

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.BuzzScreenTestSupport
import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentCategory
import com.zenvitec.buzzscreen.sdk.feed.model.FeedContentConfig
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedChannelPageView
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedErrorView
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.FeedLandingView
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list.FeedCategoriesListView
import com.zenvitec.buzzscreen.sdk.feed.presentation.v1.ui.list.FeedChannelsListView
import com.zenvitec.locker.BuzzLocker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.util.ReflectionHelpers
import stubs.StubServer

/**
 * The feed on the lock screen: categories, a category's channels, a channel's articles and the article pager, all
 * from the stand-in server (stubs/data/benefit/content/...), with bookmark, share and "open in browser".
 */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    /**
     * JUnit builds a new test instance for each test, so each test starts its own server; tearDown
     * recovers it.
     */
    private val server = StubServer.start()
    private lateinit var activity: AppCompatActivity
    private lateinit var feed: Feed

    @Before
    fun setUp() {
        // Device id 1001 is the one in the session path the tests count, POST
        // /benefit/v3/devices/1001/sessions.
        BuzzScreenTestSupport.init().userProfile.userDeviceId = 1001
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.recover()
        BuzzScreenTestSupport.reset()
    }

    private fun openFeed() {
        // A new Feed each time replaces the activity's content; idling the main looper runs the
        // work posted while it attaches.
        feed = Feed(activity)
        activity.setContentView(feed)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * awaitMain returns whether the condition held in time; the assertion turns false into a
     * failure named by what.
     */
    private fun await(what: String, condition: () -> Boolean) =
        assertTrue(what, BuzzScreenTestSupport.awaitMain(condition))

    /** The texts of a list's rows, in adapter order (laid out first, so every row has a view). */
    private fun rows(list: RecyclerView, textId: Int): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // An adapter that is still null yields an empty list; a row with no view holder after the
        // layout makes the !! throw.
        return (0 until (list.adapter?.itemCount ?: 0)).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(textId).text.toString()
        }
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun recycler(view: View): RecyclerView = view.findViewById(R.id.recycler)

    @Test
    fun listsLoadFromTheServerAndTheArticlePagerBookmarksSharesAndOpensTheBrowser() {
        // The user has given consent, so the feed opens its session (stubs/data/benefit/v3/devices/1001/sessions.json).
        BuzzLocker.getInstance().buzzScreenComponent.privacyPreferenceStore().consentPrivacyPolicy = true
        openFeed()
        await("feed session") { feed.feedSession.sessionId == "feed-session-1001" }
        // The first screen is the categories list.
        val categories = feed.currentView as FeedCategoriesListView
        await("categories") { recycler(categories).adapter?.itemCount == 2 }
        assertEquals(listOf("News", "Sports"), rows(recycler(categories), R.id.textName))

        clickRow(recycler(categories), 0)
        val channels = feed.currentView as FeedChannelsListView
        await("channels") { recycler(channels).adapter?.itemCount == 2 }
        assertEquals(listOf("Daily News", "Evening Post"), rows(recycler(channels), R.id.textTitle))
        // The channels screen shows the chosen category's name as its subtitle.
        assertEquals("News", channels.findViewById<TextView>(R.id.textSubTitle).text.toString())

        clickRow(recycler(channels), 0)
        val channelPage = feed.currentView as FeedChannelPageView
        await("articles") { recycler(channelPage).adapter?.itemCount == 3 }
        assertEquals(
            listOf("The city opens a new park by the river", "Night trains return to the northern line", "Libraries extend their weekend hours"),
            rows(recycler(channelPage), R.id.textTitle)
        )

        // The article pager: the opened article first, then the channel's others, each page loading its click url
        // under the feed session.
        clickRow(recycler(channelPage), 0)
        val landing = feed.currentView as FeedLandingView
        val pager = landing.findViewById<ViewPager>(R.id.pager)
        // Three pages: the opened article plus the channel's two others.
        await("pages") { pager.adapter?.count == 3 }
        assertEquals("Daily News", landing.findViewById<TextView>(R.id.title).text.toString())
        val webView = landing.findViewById<View>(R.id.webView) as android.webkit.WebView
        await("page 0 loaded") { shadowOf(webView).lastLoadedUrl != null }
        val url = shadowOf(webView).lastLoadedUrl
        // The page loads the article's click URL on the API host, with the feed session id and
        // channel_page as the source location in its query.
        assertTrue(url, url.startsWith("https://api.sdk.example/benefit/click/1101?"))
        assertTrue(url, url.contains("session_id=feed-session-1001") && url.contains("source_location=channel_page"))

        // Bookmark: kept on the device for the article on screen.
        landing.findViewById<View>(R.id.imageBookmark).performClick()
        // The article on screen is read from the view's private campaign field by reflection, so
        // the bookmark check looks at the same object the button acted on.
        assertTrue(FeedContentConfig.isBookmarked(ReflectionHelpers.getField<Campaign>(landing, "campaign")))

        // Share: the share sheet gets the publisher's page.
        landing.findViewById<View>(R.id.imageShare).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://news.example/daily/city-park", share.getStringExtra(Intent.EXTRA_TEXT))

        // "Open in browser" from the toolbar menu.
        landing.findViewById<View>(R.id.menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup isn't clicked through; its item click listener is called directly with the
        // openInBrowser item.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.openInBrowser))
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://news.example/daily/city-park", browser.dataString)

        // Back walks down the screens to the categories list.
        assertTrue(feed.onBackPressed())
        assertTrue(feed.currentView is FeedChannelPageView)
        assertTrue(feed.onBackPressed())
        assertTrue(feed.onBackPressed())
        assertTrue(feed.currentView is FeedCategoriesListView)
        assertFalse(feed.onBackPressed())
    }

    @Test
    fun whenTheChannelsOtherArticlesFailToLoadTheArticlePagerShowsTheOpenedOne() {
        BuzzLocker.getInstance().buzzScreenComponent.privacyPreferenceStore().consentPrivacyPolicy = true
        openFeed()
        // showChannels opens category 1's channels directly, skipping the categories list.
        feed.showChannels(ContentCategory(1, "news", "News", ""))
        val channels = feed.currentView as FeedChannelsListView
        await("channels") { recycler(channels).adapter?.itemCount == 2 }
        assertEquals("Daily News", rows(recycler(channels), R.id.textTitle)[0])
        clickRow(recycler(channels), 0)
        val channelPage = feed.currentView as FeedChannelPageView
        await("articles") { recycler(channelPage).adapter?.itemCount == 3 }
        assertEquals("The city opens a new park by the river", rows(recycler(channelPage), R.id.textTitle)[0])

        // The channel's other articles fail to load for the article pager.
        server.fail("/benefit/content/channels/11/contents", 500)
        clickRow(recycler(channelPage), 0)
        val landing = feed.currentView as FeedLandingView
        val pager = landing.findViewById<ViewPager>(R.id.pager)
        // The pager then holds the opened article alone.
        await("the opened article's page") { pager.adapter?.count == 1 }
        val webView = landing.findViewById<View>(R.id.webView) as android.webkit.WebView
        await("page 0 loaded") { shadowOf(webView).lastLoadedUrl != null }
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://api.sdk.example/benefit/click/1101?"))
    }

    @Test
    fun serverErrorsShowTheErrorViewAndChannelsFallBackToTheCachedList() {
        // No consent is set in this test, and the categories request fails before the feed opens.
        server.fail("/benefit/content/categories", 500)
        openFeed()
        val categories = feed.currentView as FeedCategoriesListView
        val error = categories.findViewById<FeedErrorView>(R.id.errorView)
        await("network error") { error.visibility == View.VISIBLE }
        assertEquals("No connection", error.findViewById<TextView>(R.id.textTitle).text.toString())
        // A failed load leaves the list without an adapter.
        assertEquals(null, recycler(categories).adapter)
        // Consent is still owed: no feed session is opened.
        assertFalse(server.received().any { it.contains("/sessions") })

        // The channels of a category seen once stay listed when the server fails later.
        server.recover()
        val news = ContentCategory(1, "news", "News", "")
        feed.showChannels(news)
        await("channels") { recycler(feed.currentView!!).adapter?.itemCount == 2 }
        feed.onBackPressed()
        server.fail("/benefit/content/categories/1/channels", 503)
        feed.showChannels(news)
        val cached = feed.currentView as FeedChannelsListView
        await("cached channels") { recycler(cached).adapter?.itemCount == 2 }
        // The cached list hides the error view entirely.
        assertEquals(View.GONE, cached.findViewById<View>(R.id.errorView).visibility)

        // A category never listed before shows the network error.
        feed.onBackPressed()
        // Category 2 was never loaded, so its failure has nothing to fall back on.
        server.fail("/benefit/content/categories/2/channels", 503)
        feed.showChannels(ContentCategory(2, "sports", "Sports", ""))
        val failed = feed.currentView as FeedChannelsListView
        await("channels error") { failed.findViewById<View>(R.id.errorView).visibility == View.VISIBLE }
        assertEquals(null, recycler(failed).adapter)
    }

    @Test
    fun theFeedSessionIsReusedWhileItLastsAndRenewedAfter() {
        BuzzLocker.getInstance().buzzScreenComponent.privacyPreferenceStore().consentPrivacyPolicy = true
        // Counts POST requests to the session path among everything the server has received so
        // far.
        fun sessionRequests() = server.received().count { it.startsWith("POST /benefit/v3/devices/1001/sessions") }
        openFeed()
        await("feed session") { feed.feedSession.sessionId == "feed-session-1001" }
        assertEquals(1, sessionRequests())

        // A feed opened within the session's time to live (3600 s) reuses it.
        openFeed()
        await("cached session") { feed.feedSession.sessionId == "feed-session-1001" }
        assertEquals(1, sessionRequests())

        // Once it has expired, the next feed opens a new one.
        BuzzScreen.getInstance().preferenceStore.putLong("feed_session_expires_at", System.currentTimeMillis() - 1)
        openFeed()
        await("new session") { sessionRequests() == 2 && feed.feedSession.sessionId == "feed-session-1001" }
    }

    @Test
    fun anAdNetworksPresenterSkipsACampaignWhoseCreativeIsAnotherKind() {
        // The campaign carries an image creative. Binding and then unbinding on a plain view must
        // leave the presenter's creative null, which shows the campaign was skipped rather than
        // bound.
        val image = com.zenvitec.buzzcore.model.creative.CreativeImage(org.json.JSONObject().put("image_url", "https://ads.example/1.png"))
        val campaign = Campaign(1L, "ad", "Ad", "", "", "", "", "", 0, 0L, null, true, null, emptyMap(), image)
        val presenter = com.zenvitec.buzzscreen.sdk.feed.presentation.v1.presenter.FeedSdkAdPresenterFactory().create(campaign, "feed")

        presenter.bind(View(activity))
        presenter.unbind()
        assertEquals(null, presenter.creative)
    }
}
