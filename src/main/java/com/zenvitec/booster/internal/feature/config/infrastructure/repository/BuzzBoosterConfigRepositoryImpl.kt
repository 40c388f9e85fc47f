/*
 * Serves the config from memory after the first success. Until then, each call goes to the server
 * and saves the DTO on success; on error it falls back to the stored DTO. Only successes are
 * cached, so a failed call is retried on the next one.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.repository

import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.LocalBuzzBoosterConfigDataSource
import com.zenvitec.booster.internal.feature.config.infrastructure.datasource.RemoteBuzzBoosterConfigDataSource
import io.reactivex.Single
import javax.inject.Inject

/**
 * The server's config, fetched once per SDK start and then kept in memory. Each fetched config is
 * stored; when the server cannot be reached the stored one is used, and with none stored the error
 * goes to the caller.
 */
internal class BuzzBoosterConfigRepositoryImpl @Inject constructor(
    private val localDataSource: LocalBuzzBoosterConfigDataSource,
    private val remoteDataSource: RemoteBuzzBoosterConfigDataSource,
) : BuzzBoosterConfigRepository {
    /**
     * Volatile, so a config cached on one thread is seen by calls made on other threads.
     */
    @Volatile
    private var cachedConfig: BuzzBoosterConfig? = null

    override fun fetchBuzzBoosterConfig(): Single<BuzzBoosterConfig> {
        cachedConfig?.let { return Single.just(it) }
        // Saving comes before the fallback, so only fresh server data is written; a stored copy
        // used after an error is not written back.
        return remoteDataSource.fetchConfig()
            .doOnSuccess { localDataSource.saveConfig(it) }
            .onErrorResumeNext { error: Throwable ->
                localDataSource.fetchConfig()?.let { Single.just(it) } ?: Single.error(error)
            }
            .map { it.toModel() }
            .doOnSuccess { cachedConfig = it }
    }
}
