/*
 * The injection point that fills a RemoteConfig's use case from the module.
 */
package com.zenvitec.lib.config.domain

import com.zenvitec.lib.config.RemoteConfig

/** Built by DaggerConfigComponent from one [ConfigModule]. */
interface ConfigComponent {
    fun inject(remoteConfig: RemoteConfig)
}
