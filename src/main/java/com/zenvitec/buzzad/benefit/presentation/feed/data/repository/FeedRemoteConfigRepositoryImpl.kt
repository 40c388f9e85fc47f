/*
 * Resolves the feed remote config for one unit by layering a per-unit cache, a remote source and a
 * default source. A cached record that is still current is used as is. An unreadable or outdated
 * cache triggers a remote fetch, and that result, or a fallback record built from the stale
 * config, is written back to the cache before use. If no config comes out of this, or a step
 * fails, the default source supplies it, and the result is mapped to the domain type.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigReadOnlyDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigWritableDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedRemoteConfigRepository
import com.zenvitec.dagger.base.qualifier.Local
import com.zenvitec.dagger.base.qualifier.Remote
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog

import javax.inject.Inject

internal class FeedRemoteConfigRepositoryImpl @Inject constructor(
    @UnitId private val unitId: String,
    private val localDataSource: FeedRemoteConfigWritableDataSource,
    @Remote private val remoteDataSource: FeedRemoteConfigReadOnlyDataSource,
    @Local private val defaultDataSource: FeedRemoteConfigReadOnlyDataSource,
    private val convertService: FeedRemoteConfigMapper,
) : FeedRemoteConfigRepository {

    override fun load(): Single<com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig> {
        BuzzLog.v(
            TAG,
            "load()"
        )
        return localDataSource.load(unitId)
            .doOnError {
                BuzzLog.d(
                    TAG,
                    "Failed to load from cache. Try to fetch from remote."
                )
            }
            .map { CacheResponse.Success(it) as CacheResponse }
            .onErrorReturn { CacheResponse.Error(it) }
            .flatMap { response ->
                when (response) {
                    is CacheResponse.Success ->
                        if (response.record.isOutdated()) {
                            // The stale config is passed on so that a failed fetch can reuse it
                            // instead of ending up with nothing.
                            requestRemoteConfig(response.record.config)
                        } else {
                            Single.just(response.record)
                        }
                    is CacheResponse.Error ->
                        requestRemoteConfig()
                    else -> throw IllegalStateException("CacheResponse is invalid")
                }
            }
            .map { it.config!! }
            .onErrorResumeNext {
                // Besides upstream errors, a record whose config is null makes the !! above throw,
                // so that case also lands on the default config.
                loadDefaultConfig()
            }
            .map {
                // Maps the data-layer config into the domain config returned to callers.
                convertService.transform(it)
            }
    }

    private fun loadDefaultConfig(): Single<FeedRemoteConfig> {
        BuzzLog.d(
            TAG,
            "Use the default config."
        )
        // The default source's record is unwrapped to its config, the same shape the main chain
        // reaches after its !!.
        return defaultDataSource.load()
            .map { it.config }
    }

    /**
     * Fetches the Remote Config, falling back to [config] when the request fails,
     * and saves the result to the cache using [FeedRemoteConfigWritableDataSource.save].
     */
    private fun requestRemoteConfig(config: FeedRemoteConfig? = null): Single<FeedRemoteConfigRecord> {
        // Errors from this load and from the expiry adjustments below both fall into the fallback
        // record.
        return remoteDataSource.load()
            .doOnError {
                BuzzLog.d(
                    TAG,
                    "Failed to load Remote Config from remote."
                )
            }
            .doOnSuccess {
                BuzzLog.d(
                    TAG,
                    "Try to save the result of fetching Remote Config."
                )
            }
            .map { record ->
                when {
                    /**
                     * The outdated check comes first, so a record that is both outdated and too
                     * long-lived gets only the outdated reset.
                     */
                    record.isOutdated() -> record.resetExpiresAtOnOutdated()
                    record.hasTooLongLifespan() -> record.resetExpiresAtOnLongLifespan()
                    else -> record
                }
            }
            .onErrorResumeNext { _ ->
                Single.just(FeedRemoteConfigRecord.invoke(unitId, config).resetExpiresAtOnError())
            }
            .flatMap { record ->
                localDataSource.save(unitId, record)
                    .doOnError {
                        /**
                         * A failed save is logged and then swallowed by onErrorComplete, and the
                         * record is still emitted, so a cache write error never fails the load.
                         */
                        BuzzLog.d(
                            TAG,
                            "Failed to save the fetched Remote Config."
                        )
                    }
                    .doOnComplete {
                        BuzzLog.d(
                            TAG,
                            "The result of fetched Remote Config is saved."
                        )
                    }
                    .onErrorComplete()
                    .toSingleDefault(record)
            }
    }

    companion object {
        /**
         * Log tag shared by every message in this repository.
         */
        private const val TAG = "FeedRemoteConfigRepositoryImpl"
    }
}
