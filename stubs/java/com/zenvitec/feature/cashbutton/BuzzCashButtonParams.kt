/*
 * Stand-in for the vendor's separate cash-button module (com.zenvitec.feature.cashbutton), which no registry serves:
 * the parameters the lock screen hands it.
 */
package com.zenvitec.feature.cashbutton

import android.app.Application
import androidx.appcompat.app.AppCompatActivity

class BuzzCashButtonInitializeParams(val application: Application, val context: BuzzCashButtonContext)

class BuzzCashButtonUserProfile(val userId: String?, val birthYear: Int, val gender: String?, val region: String?)

class BuzzCashButtonActivateParams(val activity: AppCompatActivity, val userProfile: BuzzCashButtonUserProfile)
