/*
 * Answers the overlay-permission guide questions from two stores. The server config says whether
 * the guide is forced and how long to wait, and the PreferenceStore says when the guide was last
 * dismissed.
 */
package com.zenvitec.buzzscreen.sdk.permission

import com.zenvitec.buzzscreen.sdk.PreferenceStore
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Decides from the server config whether the lock screen guides the user to the overlay
 * permission: always when the guide is forced, otherwise once the guide period has passed since
 * the guide was last dismissed.
 */
class OverlayPermissionPreferenceHelper @Inject constructor(
    private val preferenceStore: PreferenceStore,
    private val configPreferenceStore: ConfigPreferenceStore,
) {
    fun isGuideForced(): Boolean = configPreferenceStore.isOverlayPermissionGuideForced

    /**
     * A guide never dismissed counts as dismissed at time 0, so the period has passed.
     */
    fun isGuidePeriodPassed(): Boolean {
        val dismissedAt = preferenceStore.getLong(KEY_GUIDE_DISMISSED_AT, 0L)
        // The config gives seconds, so 86400 becomes 86,400,000 ms.
        val period = TimeUnit.SECONDS.toMillis(configPreferenceStore.overlayPermissionGuidePeriodInSec.toLong())
        // With that period, a dismissal 90,000,000 ms ago passes and one 1,000 ms ago does not. A
        // period of 0 passes unless the stored time is later than now.
        return System.currentTimeMillis() - dismissedAt >= period
    }

    companion object {
        const val KEY_GUIDE_DISMISSED_AT = "overlay_permission_guide_dismissed_at"
    }
}
