/*
 * A screen that asks for the overlay permission. When the permission is already held, it completes
 * at once without showing a layout. Otherwise its OK button hands off to the overlay settings
 * through the settings monitor, which brings the activity back with a new intent. The cancel
 * button, back and any other exit count as a refusal. The completed flag makes sure exactly one
 * completion event is published, however many of these paths run.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.eventbus.PopPermissionCompleteEvent
import com.zenvitec.lib.buzzsettingsmonitor.OverlaySettingsMonitor
import com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitorManager
import com.zenvitec.lib.rxbus.RxBus
import overlay.OverlayPermissionIntents

/**
 * Asks for the overlay permission the pop needs: it explains why, opens the overlay settings,
 * and comes back (as a new intent) once the permission is granted. It announces the outcome with
 * a PopPermissionCompleteEvent, once.
 */
class BuzzPermissionActivity : AppCompatActivity() {
    /**
     * Set on the first complete call, which stops every later path from publishing again.
     */
    private var completed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No layout is set on this path, so the activity finishes before anything is drawn.
        if (OverlayPermissionUseCase.hasPermission(this)) {
            complete(true)
            return
        }
        setContentView(R.layout.buzz_pop_activity_permission)
        // With no name extra, the title is formatted with an empty string.
        val popName = intent.getStringExtra(EXTRA_POP_NAME) ?: ""
        findViewById<TextView>(R.id.permissionTitle).text = getString(R.string.buzz_pop_permission_title_named, popName)
        findViewById<TextView>(R.id.permissionOkButton).setOnClickListener { openOverlaySettings() }
        findViewById<TextView>(R.id.permissionCancelButton).setOnClickListener { complete(false) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Completes when the monitor reports a result or the permission now holds. Otherwise the
        // screen stays open, so the user can try again or cancel.
        if (intent?.getBooleanExtra(KEY_SETTINGS_RESULT, false) == true || OverlayPermissionUseCase.hasPermission(this)) {
            complete(true)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The super call is left out on purpose, because complete both publishes the refusal and
        // finishes the activity.
        complete(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving in any other way counts as a refusal, so the waiting activation ends.
        if (!completed && isFinishing) {
            complete(false)
        }
    }

    private fun openOverlaySettings() {
        // The monitor watches the overlay setting and reopens this activity with the request code,
        // which leads to onNewIntent.
        SettingsMonitorManager().openSettingsActivity(
            OverlaySettingsMonitor(this, BuzzPermissionActivity::class.java, REQUEST_CODE_OVERLAY_PERMISSION),
            this,
            OverlayPermissionIntents.createIntentToRequestOverlayPermission(applicationContext),
        )
    }

    private fun complete(granted: Boolean) {
        if (completed) return
        completed = true
        RxBus.publish(PopPermissionCompleteEvent(granted))
        // When it is called from onDestroy, the activity is already finishing, so finish is not
        // called a second time.
        if (!isFinishing) finish()
    }

    companion object {
        private const val EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.permission.EXTRA_UNIT_ID"
        private const val EXTRA_POP_NAME = "com.zenvitec.buzzad.benefit.pop.permission.EXTRA_POP_NAME"
        private const val KEY_SETTINGS_RESULT = "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT"
        private const val REQUEST_CODE_OVERLAY_PERMISSION = 200

        /**
         * NEW_TASK lets the activity start from a context that is not an activity, such as a
         * service.
         */
        @JvmStatic
        fun getIntent(context: Context, unitId: String, popName: String?): Intent =
            Intent(context, BuzzPermissionActivity::class.java)
                .putExtra(EXTRA_UNIT_ID, unitId)
                .putExtra(EXTRA_POP_NAME, popName)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
