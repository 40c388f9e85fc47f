/*
 * Passes each config request straight to the data source, with no caching or mapping in between.
 */
package com.zenvitec.buzzscreen.sdk.config.data

import com.zenvitec.buzzscreen.sdk.config.domain.ConfigRepository
import io.reactivex.Single
import javax.inject.Inject

class ConfigRepositoryImpl @Inject constructor(
    private val configDataSource: ConfigDataSource,
) : ConfigRepository {
    override fun getConfigs(params: ConfigParams): Single<List<Config>> = configDataSource.getConfigs(params)
}
