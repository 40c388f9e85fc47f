/*
 * Judges staleness from the metadata timestamp, copies the remote configs into the local store,
 * and serves every read from the local store only.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.domain.ConfigRepository
import io.reactivex.Completable

/** Fetches from [remoteDataSource] into [localDataSource]; reads come from the local store only. */
class ConfigRepositoryImpl(
    private val remoteDataSource: ConfigDataSource,
    private val localDataSource: ConfigDataSource,
    private val metadataSource: ConfigMetadataSource,
) : ConfigRepository {
    override fun isUpdateRequired(): Boolean {
        val lastUpdatedAt = metadataSource.lastUpdatedAt
        // If the last update was at 1,000,000 ms, the config is still fresh at 4,599,999 and due
        // again at 4,600,000.
        return lastUpdatedAt == 0L || System.currentTimeMillis() - lastUpdatedAt >= UPDATE_INTERVAL_MILLIS
    }

    /**
     * The timestamp moves only after the save completes, so a failed fetch or save leaves the next
     * call still due.
     */
    override fun update(): Completable =
        remoteDataSource.getConfigs()
            .flatMapCompletable { configs -> localDataSource.saveConfigs(configs) }
            .doOnComplete { metadataSource.lastUpdatedAt = System.currentTimeMillis() }

    /**
     * Blocks the calling thread until the local read ends; a missing key gives null.
     */
    override fun getConfig(key: String): String? = localDataSource.getConfig(key).blockingGet()

    companion object {
        // One hour: 60 × 60 × 1000 = 3,600,000 ms.
        const val UPDATE_INTERVAL_MILLIS = 60 * 60 * 1000L
    }
}
