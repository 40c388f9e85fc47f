/*
 * Implements the framework-facing factory by returning a new ExternalAuthProviderManager on each
 * call. Because this lifecycle parameter is non-null, the manager always attaches it during
 * construction.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManagerFactory

internal class ExternalAuthProviderManagerFactory : ExtauthProviderManagerFactory {
    override fun getProviderManager(context: Context, lifecycle: Lifecycle): ExtauthProviderManager {
        return ExternalAuthProviderManager(context = context, lifecycle = lifecycle)
    }
}
