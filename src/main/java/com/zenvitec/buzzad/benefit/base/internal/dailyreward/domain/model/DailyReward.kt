/*
 * Plain value types whose equality and copy come from the data classes; the repository caches one
 * DailyReward per unit.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model

/**
 * A unit's daily attendance reward: the detail page (stamps, notices) and the entry point (whether
 * today is attended, and the callback that attends it).
 */
data class DailyReward(
    val details: Details,
    val entryPoint: EntryPoint,
) {
    /**
     * Only the strings typed as nullable may be missing; tooltipMessage and the notice list are
     * always present.
     */
    data class Details(
        val title: String?,
        val description: String?,
        val attendedDays: Int,
        val maxAttendableDays: Int,
        val rewardPointAmount: Int,
        val tooltipMessage: String,
        val notice: List<String>,
        val toastMessage: String?,
    ) {
        /** What the toast says after attending; empty when the server sent none. */
        val attendanceResultMessage: String
            get() = toastMessage.orEmpty()
    }

    data class EntryPoint(
        val isAttended: Boolean,
        val rewardCallback: String,
        val title: String?,
        val imageUrl: String?,
        val description: String,
        val buttonText: String?,
        val deeplink: String?,
    )
}
