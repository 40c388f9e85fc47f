/*
 * Receives broadcasts and passes each one that has a usable action to a ScreenIntentHandler on a
 * background coroutine.
 */
package com.zenvitec.locker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzcore.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenReceiver: BroadcastReceiver() {
    private val intentHandler = ScreenIntentHandler()

    companion object {
        val TAG: String = ScreenReceiver::class.java.name
    }

    override fun onReceive(context: Context?, passedIntent: Intent?) {
        if (context == null || passedIntent == null || !StringUtils.isNotEmpty(passedIntent.action)) {
            return
        }
        // Handling moves to Dispatchers.Default, and onReceive returns without waiting for it.
        CoroutineScope(Dispatchers.Default).launch{
            // Only the action goes into the new Intent, so the handler never sees the broadcast's
            // extras or data.
            val intent = Intent(passedIntent.action)
            intentHandler.handleIntent(context, intent)
        }
    }
}
