/*
 * Starts the given settings screens and then the monitor's polling, which reopens the app once the
 * setting is detected.
 */
package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Intent

class SettingsMonitorManager {
    private val TAG = "SettingsMonitorManager"

    private fun startSettingMonitor(
        settingsMonitor: SettingsMonitor
    ) {
        settingsMonitor.run()
    }

    fun openSettingsActivity(
        settingsMonitor: SettingsMonitor,
        activity: Activity,
        vararg intents: Intent
    ) {
        // The vararg arrives as an array, and the activities are started before polling begins.
        activity.startActivities(intents)
        startSettingMonitor(
            settingsMonitor
        )
    }
}
