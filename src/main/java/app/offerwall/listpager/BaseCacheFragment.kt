/*
 * Abstract base fragment implementing PagerView; onDestroyView only delegates to BaseFragment.
 */
package app.offerwall.listpager

import app.offerwall.base.BaseFragment

abstract class BaseCacheFragment() : BaseFragment(), PagerView {

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
