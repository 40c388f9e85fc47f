package com.zenvitec.booster.internal.feature.campaign.presentation

import android.app.Activity
import com.zenvitec.booster.R
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.external.campaign.OptInMarketingCampaignMoveButtonClickListener
import com.zenvitec.booster.internal.feature.campaign.presentation.details.CampaignActivity
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import com.zenvitec.booster.internal.feature.user.di.UserScope
import com.zenvitec.booster.internal.library.ui.ErrorActivity

/**
 * Represents all functions to access campaigns. It can be used only after it has been
 * initialized; otherwise an error page asking for login is shown.
 */
@UserScope
class BuzzBoosterCampaign {
    companion object {
        /**
         * Written by init and destroy and read by the show calls. Volatile makes each write
         * visible to other threads.
         */
        @Volatile
        private var instance: BuzzBoosterCampaign? = null
        /**
         * Kept at class level, so destroy leaves it registered. Only
         * removeOptInMarketingCampaignMoveButtonClickListener clears it.
         */
        internal var optInMarketingCampaignMoveButtonClickListener: OptInMarketingCampaignMoveButtonClickListener? = null

        /**
         * Show the campaign page in a new activity using campaignId.
         * @param activity
         * @param campaignId
         */
        @JvmStatic
        fun showCampaign(activity: Activity, campaignId: String) {
            // Shows the login-needed page when not initialized. The check below then skips the
            // campaign page, so exactly one of the two opens.
            startErrorActivityWhenNotInitialized(activity)
            if (BuzzBoosterCampaign.instance != null) {
                CampaignActivity.startActivity(activity, campaignId)
            }
        }

        /**
         * Show the home page in a new activity.
         * @param activity
         */
        @JvmStatic
        fun showHome(activity: Activity) {
            startErrorActivityWhenNotInitialized(activity)
            if (BuzzBoosterCampaign.instance != null) {
                HomeActivity.startActivity(activity)
            }
        }

        /**
         * Show the campaign page in a new activity using campaignType
         *
         * @param activity
         * @param campaignType
         */
        @JvmStatic
        fun showCampaign(activity: Activity, campaignType: CampaignType) {
            startErrorActivityWhenNotInitialized(activity)
            if (BuzzBoosterCampaign.instance != null) {
                CampaignActivity.startActivity(activity, campaignType)
            }
        }

        /**
         * Register a callback to handle click events on the opt-in marketing campaign moving button.
         * @param optInMarketingCampaignMoveButtonClickListener the callback object
         */
        @JvmStatic
        fun setOptInMarketingCampaignMoveButtonClickListener(optInMarketingCampaignMoveButtonClickListener: OptInMarketingCampaignMoveButtonClickListener) {
            BuzzBoosterCampaign.optInMarketingCampaignMoveButtonClickListener = optInMarketingCampaignMoveButtonClickListener
        }

        /**
         * Unregister a callback on the opt-in marketing campaign moving button.
         */
        @JvmStatic
        fun removeOptInMarketingCampaignMoveButtonClickListener() {
            optInMarketingCampaignMoveButtonClickListener = null
        }

        /**
         * Title and message come from string resources, so the error page follows the app's
         * locale.
         */
        private fun startErrorActivityWhenNotInitialized(activity: Activity) {
            if (instance == null) {
                val title = activity.getString(R.string.bst_campaign_title)
                val message = activity.getString(R.string.bst_login_needed)
                ErrorActivity.startActivity(activity, title, message)
            }
        }

        @JvmStatic
        internal fun init(userComponent: UserComponent) {
            // Creation and injection happen under one lock, so two concurrent init calls cannot
            // interleave. The last one wins.
            synchronized(this) {
                instance = BuzzBoosterCampaign()
                userComponent.inject(instance!!)
            }
        }

        @JvmStatic
        internal fun destroy() {
            // Later show calls open the error page until init runs again.
            instance = null
        }
    }
}
