/*
 * Shows the pop opt-in dialog, tracks show, OK and cancel events for a feed unit, and on OK starts
 * the pop. Button clicks go to OptInAndShowPopViewModel, and the activity observes its LiveData to
 * decide whether to continue or finish. Continuing runs the preload-and-show use case at once when
 * BuzzAdPop reports permission. Otherwise it opens overlay settings through a settings monitor
 * keyed by request code 100, and onNewIntent checks the returning intent before running the same
 * use case. Each successful path publishes OptInAndShowPopSuccessEvent on RxBus and then finishes.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopSuccessEvent
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.buzzsettingsmonitor.OverlaySettingsMonitor
import com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitorManager
import com.zenvitec.lib.rxbus.RxBus
import overlay.OverlayPermissionIntents

class OptInAndShowPopActivity : AppCompatActivity() {

    /**
     * Kept in the saved state so the show event is tracked once per dialog and not again when the
     * activity is recreated.
     */
    private var isFirstOpenEventSent = false

    private lateinit var viewModel: OptInAndShowPopViewModel
    private lateinit var binding: ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding

    /**
     * Null when the launching intent has no feed unit id, and every track call then does nothing.
     */
    private var eventTracker: PopEventTracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            ZenvitecFeedFragmentBenefitHubPopEnableDialogBinding.inflate(layoutInflater)

        setContentView(binding.root)
        savedInstanceState?.apply {
            isFirstOpenEventSent = getBoolean(KEY_IS_FIRST_OPEN_EVENT_SENT)
        }

        eventTracker = createEventTracker()
        viewModel = ViewModelProvider(this)[OptInAndShowPopViewModel::class.java]

        with(viewModel) {
            shouldContinue.observe(this@OptInAndShowPopActivity) { onShouldContinue(it) }
            shouldFinish.observe(this@OptInAndShowPopActivity) { onShouldFinish(it) }
        }

        if (!isFirstOpenEventSent) {
            trackOptInShow()
        }

        binding.popEnableDialogOKButton.setOnClickListener { onConfirmClick(it) }
        binding.popEnableDialogCloseButton.root.setOnClickListener { onCancelClick(it) }
    }

    override fun onPause() {
        super.onPause()
        // Zero animation resources suppress the transition when leaving, matching the
        // FLAG_ACTIVITY_NO_ANIMATION set at launch in getIntent.
        overridePendingTransition(0, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_IS_FIRST_OPEN_EVENT_SENT, isFirstOpenEventSent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only a successful result for REQUEST_CODE_OVERLAY_PERMISSION starts the pop. Any other
        // intent leaves the dialog open.
        if (isSettingsResultOk(intent)) {
            BuzzAdPopInternal.getComponent().preloadAndShowPopUseCase().execute()
            RxBus.publish(OptInAndShowPopSuccessEvent())
            finish()
        }
    }

    /**
     * Missing extras fall back to false and 0, and 0 never equals 100, so an intent without both
     * extras yields false.
     */
    private fun isSettingsResultOk(intent: Intent?): Boolean {
        return intent != null &&
                intent.getBooleanExtra(
                    "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_RESULT",
                    false
                ) &&
                intent.getIntExtra(
                    "com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitor.KEY_SETTINGS_REQUEST_CODE",
                    0
                ) == REQUEST_CODE_OVERLAY_PERMISSION
    }

    private fun onConfirmClick(view: View) {
        viewModel.executeConfirmation()
    }

    private fun onCancelClick(view: View) {
        viewModel.executeCancellation()
    }

    private fun onShouldContinue(value: Boolean) {
        // Ignores a confirmation that arrives while the activity is already finishing, so no OK
        // event is tracked and no settings screen opens then.
        if (isFinishing) return

        trackOptInOk()
        // Without permission the activity stays open and waits for onNewIntent. With permission,
        // the pop starts and the dialog closes right away.
        if (isPermissionMissing()) {
            openOverlaySettings()
        } else {
            BuzzAdPopInternal.getComponent().preloadAndShowPopUseCase().execute()
            RxBus.publish(OptInAndShowPopSuccessEvent())
            finish()
        }
    }

    private fun onShouldFinish(value: Boolean) {
        trackOptInCancel()
        finish()
    }

    private fun isPermissionMissing() = BuzzAdPop.hasPermission(applicationContext).not()

    private fun openOverlaySettings() {
        val settingsMonitorManager = SettingsMonitorManager()
        // The monitor gets this activity class and the request code, the same pair that
        // isSettingsResultOk expects in the returning intent.
        val settingsMonitor = OverlaySettingsMonitor(
            this,
            OptInAndShowPopActivity::class.java,
            REQUEST_CODE_OVERLAY_PERMISSION
        )
        settingsMonitorManager.openSettingsActivity(
            settingsMonitor,
            this,
            OverlayPermissionIntents.createIntentToRequestOverlayPermission(applicationContext)
        )
    }

    private fun createEventTracker(): PopEventTracker? {
        // A missing extra is logged at debug level and makes the whole function return null, so no
        // tracker is created.
        val feedUnitId = intent.getStringExtra(KEY_FEED_UNIT_ID) ?: kotlin.run {
            BuzzLog.d(logTag, "Could not get feed unit id from intent.")
            return null
        }
        return PopEventTracker(feedUnitId, AttributeMapBuilderImpl())
    }

    private fun trackOptInShow() {
        val eventName = PopEventTracker.EventName.FEED_TO_POP_OPT_IN
        val eventType = PopEventTracker.EventType.BOTTOMSHEET_SHOW
        // Each event records whether permission is missing at the moment it is sent, through
        // buildPermissionAttributeMap.
        eventTracker?.let {
            it.trackEvent(
                eventType,
                eventName,
                it.buildPermissionAttributeMap(isPermissionMissing())
            )
        }
        // Set even when eventTracker is null, so the show event is never retried for this dialog.
        isFirstOpenEventSent = true
    }

    private fun trackOptInOk() {
        val eventName = PopEventTracker.EventName.FEED_TO_POP_OPT_IN_OK
        val eventType = PopEventTracker.EventType.BOTTOMSHEET_CLICK
        eventTracker?.let {
            it.trackEvent(
                eventType,
                eventName,
                it.buildPermissionAttributeMap(isPermissionMissing())
            )
        }
    }

    private fun trackOptInCancel() {
        val eventName = PopEventTracker.EventName.FEED_TO_POP_OPT_IN_CANCEL
        val eventType = PopEventTracker.EventType.BOTTOMSHEET_CLICK
        eventTracker?.let {
            it.trackEvent(
                eventType,
                eventName,
                it.buildPermissionAttributeMap(isPermissionMissing())
            )
        }
    }

    companion object {
        private const val KEY_IS_FIRST_OPEN_EVENT_SENT =
            "com.zenvitec.buzzad.benefit.pop.optin.KEY_IS_FIRST_OPEN_EVENT_SENT"
        const val KEY_FEED_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.optin.KEY_FEED_UNIT_ID"

        /**
         * Shared by openOverlaySettings and isSettingsResultOk, so changing it here keeps both in
         * step.
         */
        private const val REQUEST_CODE_OVERLAY_PERMISSION = 100

        private val logTag = OptInAndShowPopActivity::class.java.simpleName

        /**
         * FLAG_ACTIVITY_NEW_TASK lets the start work from a Context that is not an Activity.
         */
        @JvmStatic
        fun getIntent(context: Context, feedUnitId: String): Intent {
            return Intent(context, OptInAndShowPopActivity::class.java).apply {
                putExtra(KEY_FEED_UNIT_ID, feedUnitId)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
        }
    }
}
