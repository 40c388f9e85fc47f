/*
 * Calls the detail presenter makes on the screen, covering loading, the ad itself, errors, dialogs
 * and the jump to a landing URL.
 */
package app.offerwall.detail

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.CustomDialog
import co.vellezo.offerwall.data.VellezoError

/** The offer detail screen as [AdPresenter] drives it. */
interface AdView {
    /** Why a participation was refused before reaching the server. */
    enum class Reason {
        /**
         * Names match OfwDetailContract.AlertType, which BaseDetailFragment converts to by name
         * with valueOf.
         */
        EXCEED_TIME_CAP, ALREADY_DONE, ALREADY_INSTALLED, NOT_FOUND_PLAYSTORE
    }

    fun setPresenter(presenter: AdContract)
    fun isActive(): Boolean
    fun setLoadingIndicator(active: Boolean)
    fun showAd(ad: Ad)
    fun showErrorView()
    fun hideErrorView()
    fun setTitle(title: String?)
    fun showError(errorResponse: VellezoError)
    fun showParticipateError(reason: Reason)
    fun showDialog(dialog: CustomDialog)
    fun landing(url: String)
}
