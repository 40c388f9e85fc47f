/*
 * Keeps lastUpdatedAt in a volatile field, so a write on one thread is seen by others.
 */
package com.zenvitec.lib.config.data

/** Kept in memory only, so each new process (and each RemoteConfig) fetches once before trusting the store. */
class ConfigMetadataMemorySource : ConfigMetadataSource {
    @Volatile
    override var lastUpdatedAt: Long = 0L
}
