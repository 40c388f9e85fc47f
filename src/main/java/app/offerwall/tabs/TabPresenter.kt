/*
 * The call a tab page makes to open an ad.
 */
package app.offerwall.tabs

import co.vellezo.offerwall.data.Ad

/** Opens an offer chosen on one of the tabs' pages. */
interface TabPresenter {
    fun openAd(ad: Ad, tabSlug: String, tagSlug: String)
}
