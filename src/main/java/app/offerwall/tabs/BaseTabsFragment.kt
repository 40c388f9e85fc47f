/*
 * Base of the tabs screen: subclasses supply the display steps the tabs presenter calls, and this
 * class keeps whether the prepare view was already shown.
 */
package app.offerwall.tabs

import android.view.ViewGroup
import app.offerwall.base.BaseFragment
import co.vellezo.offerwall.data.Tab

/** The offer list screen (tabs over pages) as [OfferwallTabsPresenter] drives it. */
abstract class BaseTabsFragment : BaseFragment(), TabPager {
    abstract override var presenter: OfferwallTabsPresenter

    /** False until the prepare view has been shown once; a deep link or an error skips it. */
    var splashShown = false
        /**
         * From outside, only setSplashShown writes it.
         */
        private set

    fun setSplashShown(shown: Boolean) {
        splashShown = shown
    }

    abstract fun clearViewCache()
    abstract fun onTabsEmpty(tabs: List<Tab>?)
    abstract fun showTabs(tabs: List<Tab>?, tabSlug: String)
    abstract fun showErrorView()
    abstract fun removeErrorView()
    abstract fun showPrepareView(showMls: Int)
    abstract fun setLoading(isLoading: Boolean)

    /** Where the prepare view is laid over the list. */
    open fun prepareContainer(): ViewGroup = requireView() as ViewGroup
}
