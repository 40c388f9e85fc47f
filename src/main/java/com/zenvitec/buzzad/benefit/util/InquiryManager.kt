/*
 * Opens an inquiry web page for an ad unit in an external viewer. It takes the app id and user
 * profile from the BuzzAdBenefitBase core, asks InquiryUrlBuilder for the page URL and launches an
 * ACTION_VIEW intent with it. When no URL is built, it only logs an error and opens nothing.
 */
package com.zenvitec.buzzad.benefit.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.InquiryUrlBuilder

class InquiryManager {
    companion object {
        private const val TAG: String = "InquiryManager"
        @JvmStatic
        @SuppressLint("AndroidLogIssue")
        fun showInquiryPage(context: Context, unitId: String) {
            val appId: String = BuzzAdBenefitBase.instance.core.appId
            val userProfile: UserProfile = BuzzAdBenefitBase.instance.core.userProfile
            val url: String? = InquiryUrlBuilder.buildPageUrl(context, unitId, appId, userProfile)

            url?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                // Needed when context is not an Activity, for example an application context,
                // because starting an activity from there requires a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } ?: Log.e(TAG, "User Profile must be set before using Inquiry Page")

        }
    }
}
