/*
 * Source of remote configs, one Single per request.
 */
package com.zenvitec.buzzscreen.sdk.config.data

import io.reactivex.Single

interface ConfigDataSource {
    fun getConfigs(params: ConfigParams): Single<List<Config>>
}
