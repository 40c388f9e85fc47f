/*
 * Serializable, so a constant fits in an Intent extra. Renaming a constant leaves the server's
 * value unchanged.
 */
package com.zenvitec.booster.external.campaign

import java.io.Serializable

/** The campaign kinds a page can be opened by (BuzzBoosterCampaign.showCampaign); [value] is the server's name. */
enum class CampaignType(val value: String) : Serializable {
    Attendance("attendance"),
    Stamp("stamp"),
    Referral("referral"),
    OptInMarketing("opt_in_marketing"),
}
