/*
 * Shows a tab bar above a view pager whose pages come from the presenter, and keeps the two
 * selections in step in both directions. showTabs fills the bar, hands the tab list to the pager
 * adapter and jumps to the tab whose slug matches. Between onResume and onPause the presenter
 * stays subscribed, and clicks pushed into clickSubject are throttled and then open the offer
 * list, asking for a login first when no uid is set. Error and prepare views are built by
 * reflection from configured classes and added to the layout.
 */
package app.offerwall.tabs

import ads.offerwall.VellezoSdk
import ads.offerwall.VellezoSdk as Offerwall
import ads.offerwall.R
import ads.offerwall.UserChangeListener
import ads.offerwall.prepare.PrepareView
import ads.offerwall.util.Logger
import ads.offerwall.util.RewardConfig
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import androidx.viewpager.widget.ViewPager
import app.ofw.tag.TabBarItem
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.ui.DefaultPrepareView
import co.vellezo.offerwall.ui.ErrorView
import com.braroto.oss.barista.tabs.ANTabBar
import java.util.HashMap
import java.util.concurrent.TimeUnit

open class OfferwallTabsFragment : BaseTabsFragment() {

  /**
   * A PublishSubject does not replay, so clicks emitted while paused, when nothing is subscribed,
   * are lost.
   */
  protected val clickSubject: PublishSubject<Long> = PublishSubject.create()
  private val disposables = CompositeDisposable()
  protected lateinit var tabBar: ANTabBar
  protected lateinit var viewPager: ViewPager
  protected lateinit var pagerAdapter: TabPagerAdapter
  override lateinit var presenter: OfferwallTabsPresenter
  /**
   * Blocks showPrepareView from adding a second prepare view until setLoading(false) is called.
   */
  private var isLoading = false
  private var errorView: ErrorView? = null
  protected lateinit var rootView: ViewGroup
  private var viewCache: HashMap<Any, Any>? = null

  override fun clearViewCache() {
    viewCache?.clear()
  }

  open fun isLoading(): Boolean {
    return isLoading
  }

  override fun onTabsEmpty(tabs: List<Tab>?) {
  }

  /**
   * Items are appended to the bar, and pos stays 0 when no slug matches, so the pager then shows
   * the first page.
   */
  override fun showTabs(tabs: List<Tab>?, tabSlug: String) {
    var pos = 0
    tabs?.forEachIndexed { index, tab ->
      val item = TabBarItem(tab.name, tab.slug)
      if (tab.slug == tabSlug) {
        tabBar.selectedItem = item
        pos = index
      }
      tabBar.addItem(item)
    }

    pagerAdapter.setTabs(tabs)
    viewPager.setCurrentItem(pos, false)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View { // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_offerwall_tabs, container, false) as ViewGroup
    viewPager = rootView.findViewById(R.id.pager)
    pagerAdapter = TabPagerAdapter(childFragmentManager)
    viewPager.adapter = pagerAdapter
    // The pager-to-bar direction: selecting page n selects the bar item at index n.
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(position: Int) {
      }

      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) {
      }

      override fun onPageSelected(position: Int) {
        val item = tabBar.getItemAt(position)
        tabBar.selectedItem = item
      }
    })
    tabBar = rootView.findViewById(R.id.tabBar)
    // The bar-to-pager direction: the pager jumps to the tab's index without a smooth scroll.
    tabBar.addOnTabSelectedListener(object : ANTabBar.TabSelectedListener {
      override fun onTabSelected(tab: TabBarItem) {
        val index = tabBar.indexOfItem(tab)
        viewPager.setCurrentItem(index, false)
      }

      override fun onTabUnselected(tab: TabBarItem) {
      }

      override fun onTabReselected(tab: TabBarItem) {
      }
    })
    tabBar.setupWithViewPager(viewPager)
    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  override fun onPause() {
    super.onPause()
    // clear() rather than dispose() keeps the composite reusable, so subscribeClicks can add a new
    // subscription on the next resume.
    presenter.unsubscribe()
    disposables.clear()
  }

  override fun onResume() {
    super.onResume()
    presenter.subscribe()
    subscribeClicks()
  }

  // Opens the offerwall at most once per second; without a user, asks for one first.
  private fun subscribeClicks() {
    // Only the first click in each one-second window passes. For example, clicks at 0, 400 and
    // 1200 ms open the list at 0 and 1200 ms.
    val subscription = clickSubject.throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
      .subscribe {
        if (Offerwall.params.uid != null) {
          VellezoSdk.openOfferList()
        } else {
          // With no event listener the click does nothing. Otherwise a one-shot listener, which
          // clears itself before opening the list, is set before the login request.
          val userSetListener = Offerwall.eventListener
          if (userSetListener != null) {
            Offerwall.userChangedListener = object : UserChangeListener {
              override fun onUserChanged() {
                Offerwall.userChangedListener = null
                VellezoSdk.openOfferList()
              }
            }
            userSetListener.requestLogin(requireActivity())
          }
        }
      }
    disposables.add(subscription)
  }

  override fun showErrorView() {
    // Any earlier error view is removed first, so at most one is attached. It is added to the
    // parent of the fragment's view, as a sibling of that view.
    removeErrorView()
    context ?: return
    // The configured class needs a constructor taking a Context and must be an ErrorView.
    errorView =
      VellezoSdk.errorViewClass.getDeclaredConstructor(Context::class.java).newInstance(context) as ErrorView
    errorView?.setOnRetryListener(object : ErrorView.OnRetryListener {
      override fun onRetry() {
        Logger.d("retry ")
        // Retry only asks for a reload and leaves the error view in place.
        presenter.reload()
      }
    })
    (view?.parent as ViewGroup).addView(errorView)
  }

  override fun removeErrorView() {
    errorView ?: return
    (errorView?.parent as ViewGroup).removeView(errorView)
    errorView = null
  }

  override fun showPrepareView(showMls: Int) {
    if (isLoading()) return

    // The flag is set before the context check, so with no context it stays true while no view is
    // added.
    setLoading(true)
    context ?: return
    val clazz = VellezoSdk.titleProvider.prepareViewClass
    val prepareView =
      clazz.getDeclaredConstructor(Context::class.java).newInstance(context) as PrepareView

    prepareContainer().addView(prepareView)
    val rewardType = RewardConfig.getRewardType()
    // Name and unit are null when no reward type is configured.
    prepareView.setInfo(
      rewardType?.name,
      rewardType?.unit,
      showMls
    )
    (prepareView as? DefaultPrepareView)?.startDrawableAnimation()

    // The view starts fully transparent and fades in over 400 ms after a 50 ms delay.
    with(prepareView) {
      alpha = 0f
      animate().setInterpolator(AccelerateInterpolator())
        .alpha(1f)
        .setStartDelay(50)
        .setDuration(400)
    }
  }

  override fun setLoading(isLoading: Boolean) {
    this.isLoading = isLoading
  }

  /**
   * An inner class, so it can reach the fragment's presenter. Pages are built by the presenter per
   * position, the count is 0 until tabs are set, and setTabs notifies the pager so it rebuilds.
   */
  open inner class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private var tabs: List<Tab>? = null

    override fun getItem(position: Int): Fragment {
      return presenter.getFragment(position)
    }

    fun setTabs(tabs: List<Tab>?) {
      this.tabs = tabs
      notifyDataSetChanged()
    }

    override fun getCount(): Int {
      return tabs?.size ?: 0
    }
  }
}
