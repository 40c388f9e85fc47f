/*
 * Keeps the current provider in a companion field, so every instance shares one value and a new
 * instance sees what an earlier one saved.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.memory

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider

/**
 * The current provider kept in memory for the process, in front of the stored one.
 */
class ExternalAuthProviderMemoryDatasource : ExternalAuthProviderDatasource {
    override fun saveCurrentAuthProvider(provider: ExternalAuthProvider) {
        current = provider
    }

    override fun loadCurrentAuthProvider(): ExternalAuthProvider? = current

    override fun resetCurrentAuthProvider() {
        current = null
    }

    companion object {
        /**
         * Volatile, so a save on one thread is seen by loads on other threads. The value lasts
         * only as long as the process.
         */
        @Volatile
        private var current: ExternalAuthProvider? = null
    }
}
