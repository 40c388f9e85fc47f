/*
 * Fetches the config DTO from the booster API, sending the app key injected under @AppKey. Errors
 * pass through unchanged to the repository, which then falls back to the stored copy.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.datasource

import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigResponseDto
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single
import javax.inject.Inject

internal class RemoteBuzzBoosterConfigDataSource @Inject constructor(
    @AppKey private val appKey: String,
    private val buzzBoosterApi: BuzzBoosterApi,
) {
    fun fetchConfig(): Single<BuzzBoosterConfigResponseDto> = buzzBoosterApi.fetchConfig(CONFIG_PATH, appKey)

    companion object {
        /** Relative to the booster server's base address. */
        private const val CONFIG_PATH = "config"
    }
}
