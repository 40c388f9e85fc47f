/*
 * Fetches configs from ConfigServiceApi with the fixed ConfigRequest and maps them to strings.
 * getConfig fetches everything again and picks out one key, and saveConfigs always fails.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.config.api.ConfigServiceApi
import com.zenvitec.lib.config.domain.model.ConfigRequest
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** The config server. The call runs on the io scheduler and answers on [scheduler] (the main thread). */
class ConfigRemoteDataSource(
    private val configServiceApi: ConfigServiceApi,
    private val scheduler: Scheduler,
    private val configRequest: ConfigRequest,
    private val mapper: ConfigMapper,
) : ConfigDataSource {
    /**
     * The mapping runs after observeOn, so it runs on the scheduler's thread, not on io.
     */
    override fun getConfigs(): Single<Map<String, String>> =
        with(configRequest) {
            // Every field of the request, headers included, was fixed when ConfigModule built it.
            configServiceApi.getConfigs(headers, appId, unitId, ifa, sdkName, sdkVersion, sdkVersionCode, platform)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(scheduler)
            .map(mapper::map)

    /**
     * Each call makes a full network fetch; a missing key completes empty and does not fail.
     */
    override fun getConfig(key: String): Maybe<String> =
        getConfigs().flatMapMaybe { configs -> configs[key]?.let { Maybe.just(it) } ?: Maybe.empty() }

    /**
     * Fails when subscribed instead of throwing here, so the error travels down the Rx chain.
     */
    override fun saveConfigs(configs: Map<String, String>): Completable =
        Completable.error(UnsupportedOperationException("The config server is read-only"))
}
