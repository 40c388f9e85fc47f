/*
 * An abstract fragment joining BaseFragment with AdView; onDestroyView only calls super.
 */
package app.offerwall.detail

import app.offerwall.base.BaseFragment

abstract class ViewCacheFragment : BaseFragment(),
    AdView {
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
