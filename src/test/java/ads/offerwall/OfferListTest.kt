package ads.offerwall

import adlist.AdListFragment
import ads.offerwall.OfferwallTestHost.layout
import ads.offerwall.OfferwallTestHost.startSdk
import ads.offerwall.OfferwallTestHost.texts
import ads.offerwall.OfferwallTestHost.waitFor
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.offerwall.listpager.AdListPresenter
import app.offerwall.tabs.OfferwallTabsFragment
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.ui.activity.OfwListActivity
import com.braroto.oss.barista.tabs.ANTabBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer

/** The offer list: opened through the SDK, its tabs and one tab's page from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class OfferListTest {
    private val server = StubServer.start()

    @Before
    fun setUp() {
        // As on a device, a spinner reports a selection from its next layout, not from setSelection.
        System.setProperty(REAL_SPINNER, "true")
        startSdk()
    }

    @After
    fun tearDown() {
        System.clearProperty(REAL_SPINNER)
        server.recover()
    }

    private companion object {
        const val REAL_SPINNER = "robolectric.useRealSpinnerSelection"
    }

    private fun openList(): OfwListActivity {
        VellezoSdk.openOfferList()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(OfwListActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(OfwListActivity::class.java, intent).setup().get()
    }

    private fun page(activity: OfwListActivity, tabSlug: String): AdListFragment =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<AdListFragment>()
            .first { it.presenter.tabSlug == tabSlug }

    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    private fun rowTitles(list: RecyclerView): List<String> =
        rows(list).mapNotNull { it.findViewById<TextView>(R.id.title)?.text?.toString() }

    @Test
    fun showsTabsAndATabsPageFilteredSortedWithCountdownTotalAndCompletedLast() {
        val activity = openList()
        val tabBar = activity.findViewById<ANTabBar>(R.id.tabBar)
        waitFor("the tabs") { tabBar.items.size == 3 }
        assertEquals(listOf("전체", "앱 설치", "참여형"), tabBar.items.map { it.name })
        assertEquals("all", tabBar.selectedItem?.slug)

        val page = page(activity, "all")
        val presenter = page.presenter as AdListPresenter
        waitFor("the first page") { presenter.sortedAds != null }
        layout(activity)
        // Recommended order (priority) within each group: joinable, then waiting or sold out, completed last.
        assertEquals(listOf(101, 102, 105, 103, 106, 104), presenter.sortedAds!!.map { it.id })
        val list = page.requireView().findViewById<RecyclerView>(R.id.adListView)
        // Joinable, not completed ads only: 50 + 300 + 1000.
        assertEquals("포인트 1,350P", rows(list)[0].findViewById<TextView>(R.id.totalRewardLabel).text.toString().trim())

        // The waiting offer counts down to its next round (3725 s ahead in the server's answer).
        layout(activity)
        val info = rows(list).first { it.findViewById<TextView>(R.id.title)?.text == "회원가입 이벤트" }
            .findViewById<TextView>(R.id.info_title)
        val first = info.text.toString()
        assertTrue(first, Regex("01:0[12]:\\d\\d 후 참여").matches(first))
        waitFor("the countdown to tick") { info.text.toString() != first }
        assertTrue(info.text.toString() < first)

        // A tag narrows the page; the completed quiz stays last despite its higher priority.
        presenter.selectTag("quiz")
        presenter.reload()
        layout(activity)
        assertEquals(listOf("퀴즈 풀고 포인트 받기", "설문 참여하기"), rowTitles(list))

        // Biggest reward first, still by group.
        presenter.selectTag("all")
        presenter.selectSort(Ad.SortType.BIG)
        presenter.reload()
        assertEquals(listOf(105, 102, 101, 103, 106, 104), presenter.sortedAds!!.map { it.id })
    }

    @Test
    fun aTabsTagAllKeepsAdsLeftOffTheAllTabAndRecentPutsAnUndatedAdLast() {
        val activity = openList()
        val tabBar = activity.findViewById<ANTabBar>(R.id.tabBar)
        waitFor("the tabs") { tabBar.items.size == 3 }
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).currentItem = 2
        val presenter = page(activity, "action").presenter as AdListPresenter
        waitFor("the tab's page") { presenter.sortedAds != null }
        // The signup offer is not shown on the all tab, but its own tab with tag "all" keeps it.
        presenter.adList!!.first { it.id == 103 }.showOnAllTab = false
        presenter.applyFilterAndSort()
        assertEquals(listOf(101, 105, 103, 104), presenter.sortedAds!!.map { it.id })

        // Newest first within each group; an ad with no start date comes after the dated ones.
        presenter.adList!!.first { it.id == 101 }.startAt = null
        presenter.selectSort(Ad.SortType.RECENT)
        presenter.applyFilterAndSort()
        assertEquals(listOf(105, 101, 103, 104), presenter.sortedAds!!.map { it.id })
    }

    @Test
    fun errorViewRetriesTheList() {
        server.fail("/ofw/ads", 500)
        val activity = openList()
        waitFor("the error view") { activity.findViewById<View>(R.id.retryButton) != null }
        assertTrue(texts(activity.window.decorView).contains("목록을 불러오지 못했습니다."))

        server.recover()
        activity.findViewById<View>(R.id.retryButton).performClick()
        val tabBar = activity.findViewById<ANTabBar>(R.id.tabBar)
        waitFor("the tabs after retry") { tabBar.items.size == 3 }
        assertNull(activity.findViewById<View>(R.id.retryButton))
        assertNotNull(page(activity, "all"))
    }

    @Test
    fun recreatedListKeepsOneTabsFragment() {
        VellezoSdk.openOfferList()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(OfwListActivity::class.java, intent).setup()
        // The screen turns: the activity is rebuilt from its saved state.
        controller.recreate()
        val tabs = controller.get().supportFragmentManager.fragments.filterIsInstance<OfferwallTabsFragment>()
        assertEquals(1, tabs.size)
    }
}
