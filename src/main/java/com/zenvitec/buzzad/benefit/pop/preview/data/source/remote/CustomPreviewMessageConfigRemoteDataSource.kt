/*
 * Forwards the config request for a unit to the HTTP client. The Single it returns makes no
 * request until it is subscribed to.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.source.remote

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import io.reactivex.Single
import javax.inject.Inject

class CustomPreviewMessageConfigRemoteDataSource @Inject constructor(
    private val httpClient: CustomPreviewMessageHttpClient,
) {
    fun fetchConfig(unitId: String): Single<CustomPreviewMessageConfig> =
        httpClient.getCustomPreviewMessageConfig(unitId)
}
