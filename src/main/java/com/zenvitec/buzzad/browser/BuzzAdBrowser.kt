/*
 * A process-wide singleton holds one context and turns a url into a view intent for whichever
 * browser the system picks. open reports the outcome as a Boolean, so callers can react when
 * nothing could show the page.
 */
package com.zenvitec.buzzad.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.zenvitec.lib.BuzzLog

/**
 * Opens ad landings and SDK pages in the device's browser. On the lock screen the page is opened
 * so that it shows over the keyguard. Without a browser, the user is told so.
 */
class BuzzAdBrowser private constructor(private val context: Context) {

    /** Answers whether a browser took the page. */
    @JvmOverloads
    fun open(url: String, landingOnLockscreen: Boolean = false): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // Needed because the stored context is normally the application context, and starting
            // an activity from a context that is not an activity requires a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The extra is added only for lock-screen landings; the default overload leaves it
            // off.
            if (landingOnLockscreen) putExtra(EXTRA_SHOW_WHEN_LOCKED, true)
        }
        // Only a missing handler is caught; any other failure of startActivity reaches the caller.
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(TAG, "No browser for $url", e)
            Toast.makeText(context, context.getString(R.string.bz_browser_error_browser), Toast.LENGTH_SHORT).show()
            false
        }
    }

    companion object {
        private const val TAG = "BuzzAdBrowser"
        const val EXTRA_SHOW_WHEN_LOCKED = "com.zenvitec.buzzad.browser.SHOW_WHEN_LOCKED"

        /**
         * Volatile so that a thread reading it without the lock sees a fully built instance.
         */
        @Volatile
        private var instance: BuzzAdBrowser? = null

        @JvmStatic
        fun getInstance(context: Context): BuzzAdBrowser =
            instance ?: synchronized(this) {
                // The second null check stops two threads that both passed the first one from
                // building two browsers. The first caller's context wins and later contexts are
                // ignored; the raw context is used only when it has no application context.
                instance ?: BuzzAdBrowser(context.applicationContext ?: context).also { instance = it }
            }
    }
}
