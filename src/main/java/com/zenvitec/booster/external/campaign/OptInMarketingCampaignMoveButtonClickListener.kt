/*
 * A one-method callback the host app implements; it returns nothing to the SDK.
 */
package com.zenvitec.booster.external.campaign

import android.app.Activity

/**
 * Called when the user taps the button of an opt-in marketing campaign; the host app opens its own
 * consent screen from [activity].
 */
interface OptInMarketingCampaignMoveButtonClickListener {
    fun onClick(activity: Activity)
}
