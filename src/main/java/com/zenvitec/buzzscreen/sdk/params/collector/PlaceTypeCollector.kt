/*
 * Sends the same place type on every request. The constant is public in the companion object and
 * can be read as PlaceTypeCollector.PLACE_TYPE.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("place_type")
class PlaceTypeCollector @Inject constructor() : Collector {
    /**
     * Sent under "place_type". Where the request comes from: the lock screen.
     */
    override fun collect(): String? {
        return PLACE_TYPE
    }

    companion object {
        const val PLACE_TYPE = "lockscreen"
    }
}
