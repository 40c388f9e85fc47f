package app.offerwall.listpager

import android.content.Context
import ads.offerwall.util.Logger
import androidx.fragment.app.Fragment
import app.offerwall.tabs.TabPager
import app.offerwall.tabs.TabPresenter
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository
import java.util.Comparator

class AdListPresenter(
        private val repository: AdRepository,
        val view: PagerView,
        private val context: Context) : PagerPresenter {

    override lateinit var tabSlug: String
    var pager: TabPager? = null
    override var tags: List<Tag>? = null
    var adList: List<Ad>? = null

    override var sortedAds: List<Ad>? = null

    override var loaded: Boolean = false
    override var page: Int = 0
    override var tagSlug: String = "all"
    override var sortType: Ad.SortType = Ad.SortType.RECOMMAND

    /** The page's tab, the selected tag and the sort, as the list pages read them. */
    val listType: String get() = tabSlug
    val selectedSlug: String get() = tagSlug
    val sortOption: Ad.SortType get() = sortType
    /** Whether the tag list is expanded to several rows. */
    var toggled: Boolean = false
    /** The tag list's horizontal scroll, restored when its row is bound again. */
    var tagScrollX: Int = 0
    private val visibleAdIds = HashSet<Int>()

    fun selectTag(slug: String) {
        tagSlug = slug
    }

    fun selectSort(type: Ad.SortType) {
        sortType = type
    }

    fun resume() = loadAds()

    fun onPause() {
        visibleAdIds.clear()
    }

    fun retry() = reload()

    /** Logs each ad the first time it scrolls into view while the page is shown. */
    fun onAdVisible(ad: Ad) {
        if (visibleAdIds.add(ad.id)) {
            Logger.d("ad visible id=%d tab=%s tag=%s", ad.id, tabSlug, tagSlug)
        }
    }

    private val recommendComparator = PriorityComparator
    private val recentComparator = StartDateComparator
    private val bigComparator = RewardDescComparator
    private val smallComparator = RewardAscComparator

    init {
        view.bindPresenter(this)
    }

    override fun loadAds() {
        repository.getCachedAdList(tabSlug, object : AdDataSource.LoadAdListCallback2 {
            override fun onAdListLoaded(adList: List<Ad>, tagList: List<Tag>) {
                // The load callback may fire after the fragment is detached, so this skips
                // updating its view. The cast requires the view to be a Fragment.
                if (!(view as Fragment).isAdded) {
                    return
                }

                this@AdListPresenter.tags = tagList
                this@AdListPresenter.adList = adList
                applyFilterAndSort()
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                //No op
            }
        })
    }

    override fun openAd(ad: Ad) {
        // Throws if pager is null or its presenter is not a TabPresenter.
        val presenter = pager?.presenter as TabPresenter
        presenter.openAd(ad, tabSlug, tagSlug)
    }

    override fun reload() {
        loadAds()
    }

    override fun onDetach() {
    }

    override fun applyFilterAndSort() {
        // A null adList is treated as empty, so the view gets an empty list.
        var ads: List<Ad> = adList ?: arrayListOf()

        if (tabSlug == "all") {
            ads = ads.filter { ad -> ad.showOnAllTab() }
        }

        // Tag "all" keeps the tab's ads as they are. If no tag has tagSlug, the filter compares
        // against a null id.
        val filteredAds =
                if (tagSlug == "all") {
                    ads
                } else {
                    val tag = tags?.firstOrNull { it.slug == tagSlug }
                    ads.filter {
                        it.tagIds.contains(tag?.id)
                    }
                }

        val comparator = when (sortType) {
            Ad.SortType.RECOMMAND -> recommendComparator
            Ad.SortType.RECENT -> recentComparator
            Ad.SortType.BIG -> bigComparator
            Ad.SortType.SMALL -> smallComparator
        }

        // Attendable ads first, then the not attendable ones, completed ads last
        val list = arrayListOf<Ad>()
        // Each group is sorted on its own, so sortType orders ads only within a group and never
        // moves one across groups.
        list.addAll(filteredAds.filter { it.isCompleted.not() && it.isAttendable }.sortedWith(comparator))
        list.addAll(filteredAds.filter { it.isCompleted.not() && !it.isAttendable }.sortedWith(comparator))
        list.addAll(filteredAds.filter { it.isCompleted }.sortedWith(comparator))

        sortedAds = list
        view.onDataUpdated(sortedAds, tags)
    }


    object PriorityComparator : Comparator<Ad> {
        override fun compare(o1: Ad, o2: Ad): Int {
            // o2 first gives descending order, so priority 5 sorts before 3.
            return o2.priority.compareTo(o1.priority)
        }
    }

    object RewardDescComparator : Comparator<Ad> {
        override fun compare(o1: Ad, o2: Ad): Int {
            return o2.reward.compareTo(o1.reward)
        }

    }

    object RewardAscComparator : Comparator<Ad> {
        override fun compare(o1: Ad, o2: Ad): Int {
            return o1.reward.compareTo(o2.reward)
        }

    }

    object StartDateComparator : Comparator<Ad> {
        override fun compare(o1: Ad, o2: Ad): Int {
            // Newest start first; an ad with no startAt comes after those that have one.
            return compareValues(o2.startAt, o1.startAt)
        }

    }
}
