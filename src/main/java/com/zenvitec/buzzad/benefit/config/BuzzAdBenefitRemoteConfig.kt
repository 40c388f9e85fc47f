/*
 * BuzzAdBenefitBase.getRemoteConfig passes the call to the component's implementation of this
 * interface.
 */
package com.zenvitec.buzzad.benefit.config

import com.zenvitec.lib.config.RemoteConfig

/**
 * The remote config of the app (unitId null) or of one unit.
 */
interface BuzzAdBenefitRemoteConfig {
    fun getUnitConfig(unitId: String?): RemoteConfig
}
