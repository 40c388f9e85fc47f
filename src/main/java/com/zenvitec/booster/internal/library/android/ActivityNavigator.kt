/*
 * Turns an entry point's key-value data into a target string for tracking and an Intent for
 * starting it. getTarget and getTargetIntent check the same keys in the same order, treating null
 * and empty alike, so the tracked target is the one opened; navigate builds the intent and starts
 * it. Callers pass a lookup function rather than a map, so any source of values can be used.
 */
package com.zenvitec.booster.internal.library.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvitec.booster.internal.feature.campaign.presentation.HomeActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity
import com.zenvitec.booster.internal.feature.externalpoint.presentation.ExternalPointExchangeActivity
import com.zenvitec.booster.internal.feature.point.presentation.PointRedemptionHistoryActivity
import com.zenvitec.booster.internal.library.logger.BuzzLog
import javax.inject.Inject

/**
 * Opens the screen an entry point (list item, banner, in-app message, push) leads to. The entry's
 * values are read by key through a value provider: "campaignId" opens that campaign, otherwise
 * "deeplink" is opened as a URI, otherwise "destination" names an SDK screen (home, referral,
 * external_point_exchange, point_redemption_history) or is opened as a URI.
 */
class ActivityNavigator @Inject constructor(private val context: Context) {

    /** What the entry leads to, for tracking: the campaign id, deep link or destination, or "". */
    fun getTarget(valueProvider: (String?) -> String?): String {
        // Each key wins only with a non-empty value. Example: campaignId empty, deeplink null and
        // destination "referral" give "referral".
        valueProvider(KEY_CAMPAIGN_ID).takeUnless { it.isNullOrEmpty() }?.let { return it }
        valueProvider(KEY_DEEPLINK).takeUnless { it.isNullOrEmpty() }?.let { return it }
        return valueProvider(KEY_DESTINATION).orEmpty()
    }

    /** The intent that opens the entry's target, or null when the entry names none. */
    fun getTargetIntent(valueProvider: (String?) -> String?): Intent? {
        val campaignId = valueProvider(KEY_CAMPAIGN_ID)
        if (!campaignId.isNullOrEmpty()) {
            return CampaignActivity.makeStartActivityIntent(context, campaignId)
        }
        val deeplink = valueProvider(KEY_DEEPLINK)
        if (!deeplink.isNullOrEmpty()) {
            // Uri.parse does not validate the text; a deep link no app handles fails later, at
            // startActivity.
            return Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
        }
        val destination = valueProvider(KEY_DESTINATION)
        if (destination.isNullOrEmpty()) {
            return null
        }
        // Known names open SDK screens; any other destination is treated as a URI, as a deep link
        // would be.
        return when (destination) {
            DESTINATION_HOME -> HomeActivity.makeStartActivityIntent(context)
            DESTINATION_REFERRAL -> ReferralActivity.makeStartActivityIntent(context)
            DESTINATION_EXTERNAL_POINT_EXCHANGE -> ExternalPointExchangeActivity.makeStartActivityIntent(context)
            DESTINATION_POINT_REDEMPTION_HISTORY -> PointRedemptionHistoryActivity.makeStartActivityIntent(context)
            else -> Intent(Intent.ACTION_VIEW, Uri.parse(destination))
        }
    }

    /**
     * Starts the entry's target from [to]. Returns false when the entry names no target or no app
     * can open it. A context that is not an activity starts it in a new task.
     */
    fun navigate(
        to: Context,
        valueProvider: (String?) -> String?,
        overrideAnimation: Boolean = false,
    ): Boolean {
        val intent = getTargetIntent(valueProvider) ?: return false
        // Android requires FLAG_ACTIVITY_NEW_TASK when an application or service context starts an
        // activity.
        if (to !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            to.startActivity(intent)
            if (overrideAnimation && to is Activity) {
                // Zero resources turn off the open transition; only an activity can do this.
                to.overridePendingTransition(0, 0)
            }
            true
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(TAG, "No activity for $intent", e)
            false
        }
    }

    companion object {
        private const val TAG = "ActivityNavigator"
        /**
         * Public so code that builds entry data can use the same key and destination names.
         */
        const val KEY_CAMPAIGN_ID = "campaignId"
        const val KEY_DEEPLINK = "deeplink"
        const val KEY_DESTINATION = "destination"
        const val DESTINATION_HOME = "home"
        const val DESTINATION_REFERRAL = "referral"
        const val DESTINATION_EXTERNAL_POINT_EXCHANGE = "external_point_exchange"
        const val DESTINATION_POINT_REDEMPTION_HISTORY = "point_redemption_history"
    }
}
