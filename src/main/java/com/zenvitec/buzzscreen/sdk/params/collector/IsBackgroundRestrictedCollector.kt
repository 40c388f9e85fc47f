/*
 * Reports whether the app is background restricted. It asks PlatformUtils with the injected
 * Context on every collect and sends the answer as text.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import android.content.Context
import com.zenvitec.buzzcore.utils.PlatformUtils
import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("is_background_restricted")
class IsBackgroundRestrictedCollector @Inject constructor(private val context: Context) : Collector {
    /**
     * Sent under "is_background_restricted". Whether the user restricted the app's background work.
     */
    override fun collect(): String? {
        // toString always produces text, so collect never returns null here.
        return PlatformUtils.isBackgroundRestricted(context).toString()
    }
}
