/*
 * BenefitHubEventTracker sends the key, not the enum name, as the entry_point value.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.bi_event

/** Where in the benefit hub the user opened the daily reward from; the key goes to BI. */
enum class BenefitHubDailyRewardEntryPoint(val key: String) {
    CHECK_IN_DIALOG("check_in_dialog"),
    ENTRY_BUTTON("entry_button"),
}
