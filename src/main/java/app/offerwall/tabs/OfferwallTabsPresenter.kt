/*
 * Drives the tabs screen. subscribe loads the list once and again on each repository refresh
 * signal. The load callback shows the tabs and, the first time only, the prepare view. getFragment
 * builds each tab's page, and openAd starts an ad's page. unsubscribe must follow subscribe, or
 * refresh signals keep reaching this presenter.
 */
package app.offerwall.tabs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import ads.offerwall.DeepLinkRouter
import ads.offerwall.VellezoSdk
import ads.offerwall.util.Logger
import adlist.AdListFragment
import app.offerwall.listpager.AdListPresenter
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the offer list for the tabs screen: the tabs come with the list; each tab's page is an
 * [AdListFragment] with its own [AdListPresenter] reading the cached list.
 */
class OfferwallTabsPresenter(
    private val repository: AdRepository,
    private val view: BaseTabsFragment,
    private val context: Context
) : TabPresenter {

    /**
     * The tab to open; a load replaces it when no tab has this slug.
     */
    private var tabSlug: String = "all"
    private var tagSlug: String? = null
    private var tabs: List<Tab> = emptyList()
    /**
     * Set only on success, so a later subscribe retries after a failure but not after a success.
     */
    private var loaded = false
    private val disposables = CompositeDisposable()

    init {
        view.presenter = this
    }

    fun setTabSlug(slug: String) {
        tabSlug = slug
    }

    fun setTagSlug(slug: String?) {
        tagSlug = slug
    }

    /** Loads the list the first time the screen shows, and again when the SDK asks for a refresh. */
    fun subscribe() {
        // Every signal reloads, even after a success; clear in unsubscribe disposes this
        // subscription.
        disposables.add(repository.refreshes.subscribe { reload() })
        if (!loaded) load()
    }

    fun unsubscribe() {
        disposables.clear()
    }

    fun reload() {
        view.removeErrorView()
        load()
    }

    private fun load() {
        view.setLoading(true)
        repository.getAdList("ad_list", object : AdDataSource.LoadAdListCallback {
            override fun onAdListLoaded(adList: List<Ad>, tabList: List<Tab>) {
                view.setLoading(false)
                // Loading is switched off first; after that, a detached fragment's views are left
                // alone.
                if (!view.isAdded) return
                loaded = true
                tabs = tabList
                view.removeErrorView()
                if (tabList.isEmpty()) {
                    view.onTabsEmpty(tabList)
                    view.showErrorView()
                    return
                }
                // The asked-for tab when it exists, else the one the server marks selected.
                if (tabList.none { it.slug == tabSlug }) {
                    // E.g. "game" missing from [all, cash (selected)] becomes "cash"; with none
                    // selected it becomes "all", the first. The list is non-empty here, so first()
                    // cannot throw.
                    tabSlug = tabList.firstOrNull { it.selected }?.slug ?: tabList.first().slug
                }
                view.showTabs(tabList, tabSlug)
                // Once per fragment: later refresh loads skip the prepare view.
                if (!view.splashShown) {
                    view.setSplashShown(true)
                    // E.g. open ads worth 100 and 250 plus a completed one worth 300 give 350; ads
                    // with the button disabled are left out.
                    val total = adList.filter { !it.isCompleted && it.callToActionEnabled }
                        .fold(0) { acc, ad -> acc + ad.accumulableReward }
                    view.showPrepareView(total)
                }
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                view.setLoading(false)
                Logger.e("ad list failed: %s", throwable.toString())
                VellezoSdk.eventListener?.onFailure(throwable)
                if (view.isAdded) view.showErrorView()
            }
        })
    }

    /** The page of the tab at [position]; the asked-for tag applies on the asked-for tab only. */
    fun getFragment(position: Int): Fragment {
        val tab = tabs[position]
        val fragment = AdListFragment()
        val presenter = AdListPresenter(repository, fragment, context)
        presenter.tabSlug = tab.slug
        // The tag survives only on the asked-for tab, and only if that tab lists it; e.g. "quiz"
        // on a tab without it becomes "all".
        presenter.tagSlug = tagSlug?.takeIf { tab.slug == tabSlug && tab.tagList.any { t -> t.slug == it } } ?: "all"
        presenter.pager = view
        return fragment
    }

    override fun openAd(ad: Ad, tabSlug: String, tagSlug: String) {
        val url = ad.viewUrl ?: return
        VellezoSdk.session.startAction(tabSlug, tagSlug)
        val intent = DeepLinkRouter.intentFor(context, Uri.parse(url)) ?: Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.putExtra("title", ad.titleBar)
        // The context may not be an activity, and starting from a non-activity context requires a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.e("Failed to open detail page")
        }
    }
}
