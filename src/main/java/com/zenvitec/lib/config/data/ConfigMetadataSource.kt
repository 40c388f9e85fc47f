/*
 * ConfigRepositoryImpl reads this to judge staleness and sets it after each successful update.
 */
package com.zenvitec.lib.config.data

/** When the config was last fetched, in epoch milliseconds; 0 for never. */
interface ConfigMetadataSource {
    var lastUpdatedAt: Long
}
