/*
 * Error view that inflates the default error layout into itself and passes taps on its retry
 * button to the listener the caller registers.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import ads.offerwall.LayoutIds
import ads.offerwall.ResourceIds
import co.vellezo.offerwall.ui.ErrorView as BaseErrorView

/**
 * 기본 오류 표시 레이아웃 (오퍼월 앱)
 */
class DefaultErrorView @JvmOverloads constructor(
    context: Context
) : BaseErrorView(context) {

    init {
        val inflater = LayoutInflater.from(context)
        addView(inflater.inflate(LayoutIds.defaultErrorView, null))
    }

    /**
     * If the layout has no view with the retry button id, no listener is attached and nothing
     * happens. A later call replaces the earlier click listener.
     */
    override fun setOnRetryListener(listener: BaseErrorView.OnRetryListener) {
        findViewById<ImageButton>(ResourceIds.retryButton)?.setOnClickListener(RetryClickListener(listener))
    }
}
