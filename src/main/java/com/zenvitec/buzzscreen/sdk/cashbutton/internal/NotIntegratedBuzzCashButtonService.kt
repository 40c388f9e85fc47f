/*
 * Takes the place of the cash button service when the module is absent. It returns false from
 * isIntegrated, and initialize and activate only write a log line.
 */
package com.zenvitec.buzzscreen.sdk.cashbutton.internal

import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzscreen.sdk.cashbutton.BuzzCashButtonConfig
import com.zenvitec.buzzscreen.sdk.cashbutton.BuzzCashButtonService
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

internal class NotIntegratedBuzzCashButtonService @Inject constructor() : BuzzCashButtonService {
    override fun isIntegrated(): Boolean = false

    /**
     * This is logged at error level, unlike activate's debug line, so a setup call against the
     * missing module is more visible in logs.
     */
    override fun initialize(config: BuzzCashButtonConfig) {
        BuzzLog.e(TAG, "initialize() is called, but do nothing because buzz-cashbutton module is not integrated.")
    }

    override fun activate(activity: AppCompatActivity) {
        BuzzLog.d(TAG, "activate() is called, but do nothing because buzz-cashbutton module is not integrated.")
    }

    companion object {
        private const val TAG = "NotIntdBzCashButtonSvc"
    }
}
