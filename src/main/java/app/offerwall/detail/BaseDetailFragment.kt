/*
 * Turns the presenter's AdView calls into the screen's abstract steps, so a subclass writes only
 * display code; setPresenter stores the presenter in the abstract presenter property.
 */
package app.offerwall.detail

import android.view.View
import co.vellezo.offerwall.data.CustomDialog

/**
 * Base of the offer detail screen: takes [AdPresenter]'s calls ([AdView]) and hands them to the
 * screen's own steps.
 */
abstract class BaseDetailFragment : ViewCacheFragment() {
    abstract var presenter: DetailPresenter

    abstract fun showNetworkError()
    abstract fun hideNetworkError()
    abstract fun setLoading(loading: Boolean)
    abstract fun showAlert(type: OfwDetailContract.AlertType)
    abstract fun showCustomDialog(custom: CustomDialog)
    abstract fun updateTitle(title: String)

    /** The screen's content, where the loading indicator sits. */
    open fun contentView(): View = requireView()

    override fun setPresenter(presenter: AdContract) {
        this.presenter = presenter
    }

    override fun setLoadingIndicator(active: Boolean) = setLoading(active)

    override fun showErrorView() = showNetworkError()

    override fun hideErrorView() = hideNetworkError()

    /**
     * A null title is ignored, and the shown title stays.
     */
    override fun setTitle(title: String?) {
        title?.let { updateTitle(it) }
    }

    /**
     * E.g. Reason.ALREADY_DONE becomes AlertType.ALREADY_DONE; a Reason name missing from
     * AlertType makes valueOf throw IllegalArgumentException.
     */
    override fun showParticipateError(reason: AdView.Reason) =
        showAlert(OfwDetailContract.AlertType.valueOf(reason.name))

    override fun showDialog(dialog: CustomDialog) = showCustomDialog(dialog)
}
