/*
 * A caller attaches the screen's Lifecycle with setLifecycleObserver and then calls
 * requestPointHistoryMessage for each ad. In the implementation shown, nothing is shown unless
 * isLoggedIn holds.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenvitec.buzzad.benefit.core.models.Ad

/**
 * Shows the provider's point-history message after an ad is clicked or participated in.
 */
internal interface SnackBarManager {
    fun isLoggedIn(): Boolean

    fun requestPointHistoryMessage(view: View, ad: Ad)

    fun setLifecycleObserver(lifecycleObserver: Lifecycle)
}
