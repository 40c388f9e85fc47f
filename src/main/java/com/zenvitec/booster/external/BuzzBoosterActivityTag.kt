/*
 * Sent in sets through BuzzBooster's destroy requests, where an empty set stands for every screen.
 */
package com.zenvitec.booster.external

/** Names the SDK's screens, so the host app can close a kind of screen (BuzzBooster.finishActivities). */
enum class BuzzBoosterActivityTag {
    HOME,
    CAMPAIGN,
    REFERRAL,
    EXTERNAL_POINT_EXCHANGE,
    IN_APP_MESSAGE,
    POINT_REDEMPTION_HISTORY,
    GIFTICON,
}
