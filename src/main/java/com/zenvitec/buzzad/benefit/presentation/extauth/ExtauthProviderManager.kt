/*
 * Declares what ad screens ask of the external auth provider: the sign-in state, a point-history
 * message shown on a view for an ad, and the lifecycle it follows.
 */
package com.zenvitec.buzzad.benefit.presentation.extauth

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zenvitec.buzzad.benefit.core.models.Ad

/**
 * The external auth provider as the ad screens see it: whether the user is signed in with it, and
 * its point-history message after an ad.
 */
interface ExtauthProviderManager {
    fun isLoggedIn(): Boolean

    fun requestPointHistoryMessage(view: View, ad: Ad)

    fun setLifecycle(lifecycle: Lifecycle?)
}
