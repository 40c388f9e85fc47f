/*
 * Lets each screen get a provider manager bound to its context and lifecycle.
 */
package com.zenvitec.buzzad.benefit.presentation.extauth

import android.content.Context
import androidx.lifecycle.Lifecycle

/**
 * Makes the [ExtauthProviderManager] of a screen.
 */
interface ExtauthProviderManagerFactory {
    fun getProviderManager(context: Context, lifecycle: Lifecycle): ExtauthProviderManager
}
