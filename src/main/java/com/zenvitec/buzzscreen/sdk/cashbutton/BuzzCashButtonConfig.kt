/*
 * Holds the application that the cash button service's initialize call needs.
 */
package com.zenvitec.buzzscreen.sdk.cashbutton

import android.app.Application

data class BuzzCashButtonConfig(
    val application: Application,
)
