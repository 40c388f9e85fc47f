/*
 * Builds a custom preview message repository by hand from a DataStore and a PopRemoteConfig,
 * making the remote source only when the benefit base SDK is initialized.
 */
package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.preview.data.repository.CustomPreviewMessageRepositoryImpl
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig

/**
 * Builds the custom preview message repository outside the pop graph (for its views).
 */
internal object Injection {
    @JvmStatic
    fun getCustomPreviewMessageRepository(dataStore: DataStore, popRemoteConfig: PopRemoteConfig): CustomPreviewMessageRepository {
        // Before the base is initialized there is no Retrofit to use. The remote source is then
        // null, and updateConfig can only clear the config, never fetch it.
        val remote = if (BuzzAdBenefitBase.isInitialized()) {
            CustomPreviewMessageConfigRemoteDataSource(
                BuzzAdBenefitBase.getInstance().benefitBaseComponent.retrofit().create(CustomPreviewMessageHttpClient::class.java),
            )
        } else {
            null
        }
        // Both local stores share the one DataStore; their keys differ by prefix.
        return CustomPreviewMessageRepositoryImpl(
            remote,
            CustomPreviewMessageStateLocalDataSource(dataStore),
            CustomPreviewMessageConfigLocalDataSource(dataStore),
            popRemoteConfig,
        )
    }
}
