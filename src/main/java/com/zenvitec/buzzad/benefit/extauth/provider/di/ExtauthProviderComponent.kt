/*
 * The manager exists before injection, and inject fills it through setters. A component is made
 * for one context through Factory.create.
 */
package com.zenvitec.buzzad.benefit.extauth.provider.di

import android.content.Context
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderManager

/**
 * Injects the external auth provider manager with its use cases.
 */
internal interface ExtauthProviderComponent {
    fun inject(provider: ExternalAuthProviderManager)

    interface Factory {
        fun create(context: Context): ExtauthProviderComponent
    }
}
