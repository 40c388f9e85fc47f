/*
 * Stores the user's pop opt-in choice as a Boolean under one DataStore key and reads it back.
 * enablePop and disablePop write the key, and both queries treat an unset key as not enabled.
 */
package com.zenvitec.buzzad.benefit.pop.optin

import android.content.Context
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop
import javax.inject.Inject

class BuzzAdPopOptInManager @Inject constructor(
    private val dataStore: DataStore
) {

    fun disablePop() {
        dataStore.set(PREF_KEY_ENABLED_POP, false)
    }

    fun enablePop() {
        dataStore.set(PREF_KEY_ENABLED_POP, true)
    }

    fun isPopEnabled(): Boolean {
        return dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) ?: false
    }

    /**
     * The && checks short-circuit, so an unset or false flag returns false without ever calling
     * BuzzAdPop.hasPermission.
     */
    fun isPopEnabledAndHasPermission(context: Context): Boolean {
        return dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) != null &&
                dataStore.get(PREF_KEY_ENABLED_POP, Boolean::class.java) == true &&
                BuzzAdPop.hasPermission(context)
    }


    companion object {
        const val PREF_KEY_ENABLED_POP = "enabled-pop"
    }
}
