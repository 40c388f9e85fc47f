/*
 * Builds a remote config object per ad unit and reuses it while the request parameters match. Each
 * call builds ConfigParams from the app id, the unit id, the user's ad id, fixed SDK name and
 * version values and the current auth token, then looks those params up in an in-memory map.
 */
package com.zenvitec.buzzad.benefit.remoteconfig

import android.content.Context

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.RemoteConfig

import javax.inject.Inject

internal class BuzzAdBenefitRemoteConfigImpl @Inject constructor(
    private val context: Context,
    @AppId private val appId: String,
    private val authManager: AuthManager
) : BuzzAdBenefitRemoteConfig {
    private val configCache: MutableMap<ConfigParams, RemoteConfig> = mutableMapOf()

    private fun createConfigParams(unitId: String?): ConfigParams {
        val unitIdEnabledConfigParams = ConfigParams.Builder(appId)
            .unitId(unitId)
            .ifa(authManager.userProfile.adId)
            .sdkName("BuzzAdBenefit")
            .sdkVersion("5.13.11")
            .sdkVersionCode(51323)
            .authToken(authManager.authToken)
            .build()
        return unitIdEnabledConfigParams
    }

    override fun getUnitConfig(unitId: String?): RemoteConfig {
        val configParams = createConfigParams(unitId)
        // Reuse happens only when a stored key equals the freshly built params, so ConfigParams
        // equality decides it; a miss creates and stores a new RemoteConfig, and no entry is ever
        // removed.
        val cache = configCache[configParams]
        if (cache != null) {
            return cache
        } else {
            val newConfig = RemoteConfig(context, configParams)
            configCache[configParams] = newConfig
            return newConfig
        }
    }
}
