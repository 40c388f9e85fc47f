/*
 * Exists only to obtain the overlay permission and report the outcome on RxBus as an
 * OverlayPermissionCompleteEvent before finishing. onCreate either reports success at once or
 * shows the guide dialog; afterwards, cancelling reports false, an intent carrying this request's
 * settings result reports true through onNewIntent, and resuming after the user chose to continue
 * reports false. Entry and exit animations are suppressed.
 */
package com.zenvitec.buzzscreen.sdk.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.locker.BuzzLocker

/**
 * Dummy activity for checking permission
 */
class OverlayPermissionDummyActivity : AppCompatActivity() {
    private lateinit var overlayPermissionHelper: OverlayPermissionHelper
    private lateinit var overlayPermissionGuideManager: OverlayPermissionGuideManager
    /**
     * Read from the launching intent and false when the extra is absent; a mandatory request makes
     * the guide dialog non-cancelable.
     */
    private var isMandatory = false
    /**
     * Set when the user presses the dialog's positive button, which opens system settings;
     * onResume checks it.
     */
    private var continued = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        isMandatory = intent.getBooleanExtra(KEY_IS_MANDATORY, false)
        overlayPermissionHelper =
            BuzzLocker.getInstance().lockScreenProvider.overlayPermissionHelper
        overlayPermissionGuideManager =
            BuzzLocker.getInstance().lockScreenProvider.overlayPermissionGuideManager

        // When the permission is already held, or not needed below Android 10, success is reported
        // and the activity closes at once.
        if (needsOverlayPermission()) {
            // Mandatory requests pass cancelable false, so back or an outside touch cannot dismiss
            // the dialog; SETTING_REQUEST_CODE is what hasSettingsResult later matches.
            overlayPermissionGuideManager.showGuideDialogIfNeeded(
                this,
                isMandatory,
                !isMandatory,
                SETTING_REQUEST_CODE,
                object : OverlayPermissionGuideManager.Listener {
                    override fun onCancel() {
                        RxBus.publish(OverlayPermissionCompleteEvent(false))
                        finish()
                    }

                    override fun onContinue() {
                        continued = true
                    }
                })
        } else {
            RxBus.publish(OverlayPermissionCompleteEvent())
            finish()
        }
    }

    private fun needsOverlayPermission(): Boolean {
        return overlayPermissionHelper.needOverlayPermission()
    }

    /**
     * Overriding here suppresses the exit animation for every finish call, including those in the
     * dialog callbacks.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (hasSettingsResult(intent)) {
            RxBus.publish(OverlayPermissionCompleteEvent())
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (continued) {
            RxBus.publish(OverlayPermissionCompleteEvent(false))
            finish()
        }
    }

    /**
     * True only for a non-null intent whose settings-result flag is set and whose request code is
     * 1530; a missing request code reads as 0 and fails the match.
     */
    private fun hasSettingsResult(intent: Intent?): Boolean {
        return intent != null && intent.getBooleanExtra(KEY_SETTINGS_RESULT, false) &&
                intent.getIntExtra(
                    KEY_SETTINGS_REQUEST_CODE,
                    0
                ) == SETTING_REQUEST_CODE
    }

    companion object {
        private const val KEY_IS_MANDATORY = "com.zenvitec.buzzscreen.sdk.permission.KEY_IS_MANDATORY "
        private const val KEY_SETTINGS_RESULT =
            "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT"
        private const val KEY_SETTINGS_REQUEST_CODE =
            "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE"
        private const val SETTING_REQUEST_CODE = 1530

        /**
         * Defaults to a mandatory request.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return getIntent(context, true)
        }

        @JvmStatic
        fun getIntent(context: Context, isMandatory: Boolean): Intent {
            val intent = Intent(context, OverlayPermissionDummyActivity::class.java)
            intent.putExtra(KEY_IS_MANDATORY, isMandatory)
            // Lets the activity be started from a context that is not an activity, such as a
            // service or the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }
}
