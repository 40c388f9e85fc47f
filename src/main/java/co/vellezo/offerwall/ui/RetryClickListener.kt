package co.vellezo.offerwall.ui

import android.view.View
import co.vellezo.offerwall.ui.ErrorView as BaseErrorView

internal class RetryClickListener(
    private val listener: BaseErrorView.OnRetryListener
) : View.OnClickListener {
    /**
     * The clicked view is ignored; every click, including repeats, calls onRetry.
     */
    override fun onClick(v: View) {
        listener.onRetry()
    }
}
