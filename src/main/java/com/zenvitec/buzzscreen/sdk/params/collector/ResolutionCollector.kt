/*
 * Sends the screen size as width-by-height text, using the portrait size from DeviceUtils.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import android.content.Context
import com.zenvitec.buzzcore.utils.DeviceUtils
import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("resolution")
class ResolutionCollector @Inject constructor(private val context: Context) : Collector {
    /**
     * Sent under "resolution". The screen size in portrait, as "1080x2400".
     */
    override fun collect(): String? {
        // The point's x and y are joined by a lowercase x, so x=720 and y=1600 give "720x1600".
        return DeviceUtils.getPortraitScreenSize(context).let { "${it.x}x${it.y}" }
    }
}
