/*
 * Fetches configs over HTTP. ParamsBuilder turns the params into the request arguments, and
 * ConfigHttpClient sends them.
 */
package com.zenvitec.buzzscreen.sdk.config.data

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzscreen.sdk.feed.network.ConfigHttpClient
import io.reactivex.Single
import javax.inject.Inject

class ConfigDataSourceRetrofit @Inject constructor(
    private val configHttpClient: ConfigHttpClient,
    private val paramsBuilder: ParamsBuilder,
) : ConfigDataSource {
    /** An answer without a "configs" list counts as an empty one. */
    override fun getConfigs(params: ConfigParams): Single<List<Config>> =
        Single.defer { configHttpClient.getConfigs(paramsBuilder.build(params)) }
            .map { response -> response.configs ?: emptyList() }
}
