/*
 * bindPresenter takes Any, so only the implementation checks the presenter's type; onDataUpdated
 * may get null lists.
 */
package app.offerwall.listpager

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag

/** One tab's page of the offer list, as [AdListPresenter] drives it. */
interface PagerView {
    fun bindPresenter(presenter: Any)
    fun onDataUpdated(ads: List<Ad>?, tags: List<Tag>?)
}
