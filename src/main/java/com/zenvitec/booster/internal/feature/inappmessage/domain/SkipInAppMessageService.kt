/*
 * Suppresses in-app messages for the rest of the current calendar day. skipToday stores today's
 * date string in SharedPreferences, and isNeedToSkip compares the stored string with today's.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain

import android.content.SharedPreferences

import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

class SkipInAppMessageService @Inject constructor(private val sharedPreferences: SharedPreferences) {
    /**
     * Uses the default time zone, so "today" follows the device clock.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    private fun getLatestSkipDay(): String {
        return sharedPreferences.getString(
            KEY_LATEST_IN_APP_MESSAGE_SKIP_DAY,
            SharedPreferenceHelper.defaultString,
        ) as String
    }

    fun isNeedToSkip(): Boolean {
        val today = dateFormat.format(Date())
        // This is an exact string match, so a skip stored on an earlier day no longer matches and
        // messages show again with no explicit reset.
        return getLatestSkipDay() == today
    }

    fun skipToday() {
        // One key holds one day, so each call replaces the earlier skip and isNeedToSkip turns
        // false once the date changes.
        val today = dateFormat.format(Date())
        SharedPreferenceHelper.set(
            sharedPreferences,
            KEY_LATEST_IN_APP_MESSAGE_SKIP_DAY,
            today,
        )
    }

    companion object {
        // Stores the last day (yyyy-MM-dd) on which in-app messages were skipped
        private const val KEY_LATEST_IN_APP_MESSAGE_SKIP_DAY = "booster_latest_in_app_message_skip_day"
    }
}
