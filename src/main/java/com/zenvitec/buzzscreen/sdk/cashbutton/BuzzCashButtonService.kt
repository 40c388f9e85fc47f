/*
 * Declares the cash button operations; isIntegrated tells callers whether initialize and activate
 * do real work.
 */
package com.zenvitec.buzzscreen.sdk.cashbutton

import androidx.appcompat.app.AppCompatActivity

interface BuzzCashButtonService {
    fun initialize(config: BuzzCashButtonConfig)
    fun isIntegrated(): Boolean
    fun activate(activity: AppCompatActivity)
}
