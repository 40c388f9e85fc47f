/*
 * UserEventTracker sends each key's string value in place of the constant.
 */
package com.zenvitec.booster.internal.feature.userevent

/** The keys of a user event's values. */
enum class UserEventValueKey(val value: String) {
    PAGE_NAME("page_name"),
    TARGET("target"),
    INDEX("index"),
    CAMPAIGN_ENTRY_POINT_NAME("campaign_entry_point_name"),
}
