/*
 * Reports as a parameter whether the app holds the overlay permission, asking the injected
 * OverlayPermissionHelper each time it is collected.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionHelper
import javax.inject.Inject

@Key("has_overlay_permission")
class HasOverlayPermissionCollector @Inject constructor(private val overlayPermissionHelper: OverlayPermissionHelper) : Collector {
    /**
     * Sent under "has_overlay_permission". Whether the app may draw over other apps, as "true"/"false".
     */
    override fun collect(): String? {
        // toString always yields text here, so collect never returns null.
        return overlayPermissionHelper.hasOverlayPermission().toString()
    }
}
