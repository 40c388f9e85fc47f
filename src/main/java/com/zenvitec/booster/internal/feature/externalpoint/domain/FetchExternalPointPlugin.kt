/*
 * Reads the external point plugin from the fetched BuzzBooster config and passes through any error
 * from the config fetch.
 */
package com.zenvitec.booster.internal.feature.externalpoint.domain

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import javax.inject.Inject

internal class FetchExternalPointPlugin @Inject constructor(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig
) {
    /**
     * Each call runs a fresh fetch through FetchBuzzBoosterConfig.
     */
    operator fun invoke(): Single<ExternalPointPlugin> =
        fetchBuzzBoosterConfig().map { it.plugins.externalPoint }
}
