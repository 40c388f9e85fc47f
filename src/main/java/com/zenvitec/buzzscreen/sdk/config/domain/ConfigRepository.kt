/*
 * Where the domain layer gets configs. ConfigRepositoryImpl backs it with a ConfigDataSource.
 */
package com.zenvitec.buzzscreen.sdk.config.domain

import com.zenvitec.buzzscreen.sdk.config.data.Config
import com.zenvitec.buzzscreen.sdk.config.data.ConfigParams
import io.reactivex.Single

interface ConfigRepository {
    fun getConfigs(params: ConfigParams): Single<List<Config>>
}
