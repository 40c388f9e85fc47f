/*
 * Each method calls BenefitBI.trackEvent with the unit id, an action string, an event name and a
 * property map.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.bi_event

import com.zenvitec.buzzad.benefit.BenefitBI

/** The benefit hub's events, sent to BI under the feed unit. */
class BenefitHubEventTracker(private val unitId: String) {
    /**
     * This entry point is a raw string: the view model passes the enum name of its EntryPoint's
     * type.
     */
    fun sendEvent_BenefitHub_Show(entryPoint: String) =
        BenefitBI.trackEvent(unitId, "show", "benefit_hub", mapOf("entry_point" to entryPoint))

    fun sendEvent_DailyReward_ReceiveDailyRewardButtonClick(entryPoint: BenefitHubDailyRewardEntryPoint) =
        BenefitBI.trackEvent(unitId, "click", "daily_reward_receive", mapOf("entry_point" to entryPoint.key))

    /**
     * All five values go into one map; the ints and booleans are passed without conversion.
     */
    fun sendEvent_DailyReward_DailyRewardReceived(
        earningReward: Int,
        hasReachedLastDay: Boolean,
        dayOfTheMonth: Int,
        maxAttendableDays: Int,
        entryPoint: BenefitHubDailyRewardEntryPoint,
    ) = BenefitBI.trackEvent(
        unitId,
        "reward",
        "daily_reward_received",
        mapOf(
            "earning_reward" to earningReward,
            "has_reached_last_day" to hasReachedLastDay,
            "day_of_the_month" to dayOfTheMonth,
            "max_attendable_days" to maxAttendableDays,
            "entry_point" to entryPoint.key,
        ),
    )
}
