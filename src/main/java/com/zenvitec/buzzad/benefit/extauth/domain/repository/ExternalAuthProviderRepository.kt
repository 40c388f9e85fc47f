/*
 * The domain-side contract for the current provider: save it, read it (null when none is held) and
 * clear it, wherever it is stored.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider

interface ExternalAuthProviderRepository {
    fun saveCurrentAuthProvider(provider: ExternalAuthProvider)

    fun loadCurrentAuthProvider(): ExternalAuthProvider?

    fun resetCurrentAuthProvider()
}
