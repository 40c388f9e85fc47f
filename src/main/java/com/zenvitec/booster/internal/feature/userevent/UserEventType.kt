/*
 * Each constant pairs an event with its snake_case wire name, which UserEventTracker passes on as
 * the event type; several come in pairs, such as a show and a click of one element, or a button
 * click and its result.
 */
package com.zenvitec.booster.internal.feature.userevent

/** The user events the SDK records; [value] is the event name sent to the server. */
enum class UserEventType(val value: String) {
    PAGE_VISIT("page_visit"),
    POINT_VIEW_CLICK("point_view_click"),
    CAMPAIGN_PARTICIPATE_BUTTON_CLICK("campaign_participate_button_click"),
    REFERRAL_CODE_CONFIRM_BUTTON_CLICK("referral_code_confirm_button_click"),
    REFERRAL_CODE_AUTHORIZE_BUTTON_CLICK("referral_code_authorize_button_click"),
    REFERRAL_CODE_CONFIRMED("referral_code_confirmed"),
    REFERRAL_CODE_AUTHORIZED("referral_code_authorized"),
    CAMPAIGN_ENTRY_CLICK("campaign_entry_click"),
    CAMPAIGN_ENTRY_SHOW("campaign_entry_show"),
    IN_APP_POP_UP_ITEM_CLICK("in_app_pop_up_item_click"),
    IN_APP_POP_UP_ITEM_SHOW("in_app_pop_up_item_show"),
    CAMPAIGN_LIST_ITEM_CLICK("campaign_list_item_click"),
    CAMPAIGN_LIST_ITEM_SHOW("campaign_list_item_show"),
}
