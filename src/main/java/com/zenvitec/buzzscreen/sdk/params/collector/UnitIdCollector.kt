/*
 * Sends the unit id bound under the @UnitId qualifier, which is fixed when the collector is built.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.dagger.base.qualifier.UnitId
import javax.inject.Inject

@Key("unit_id")
class UnitIdCollector @Inject constructor(@UnitId private val unitId: String) : Collector {
    /**
     * Sent under "unit_id". The lock-screen unit given to BuzzScreen.init.
     */
    override fun collect(): String? {
        // An empty unit id gives null rather than empty text.
        return unitId.ifEmpty { null }
    }
}
