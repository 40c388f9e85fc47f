/*
 * A holder for at most one current provider: save replaces it, load may give null, and reset
 * clears it.
 */
package com.zenvitec.buzzad.benefit.extauth.data

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider

/**
 * Keeps the provider the user is currently signed in with.
 */
interface ExternalAuthProviderDatasource {
    fun saveCurrentAuthProvider(provider: ExternalAuthProvider)

    fun loadCurrentAuthProvider(): ExternalAuthProvider?

    fun resetCurrentAuthProvider()
}
