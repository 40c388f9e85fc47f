/*
 * Sends every offerwall log line to Android's log under one tag; log and d both write at debug
 * level.
 */
package ads.offerwall.util

import android.util.Log

/** The offerwall's log, under one tag; a message with arguments is a String.format pattern. */
object Logger {
    private const val TAG = "VellezoSdk"

    /**
     * Formats only when arguments are given: ("ad %d", 5) gives "ad 5", while a lone message
     * containing % is logged as it is and a null message as "null".
     */
    private fun text(message: String?, args: Array<out Any?>): String =
        if (args.isEmpty() || message == null) message.toString() else String.format(message, *args)

    fun log(message: String?, vararg args: Any?) {
        Log.d(TAG, text(message, args))
    }

    fun d(message: String?, vararg args: Any?) {
        Log.d(TAG, text(message, args))
    }

    fun i(message: String?, vararg args: Any?) {
        Log.i(TAG, text(message, args))
    }

    fun e(message: String?, vararg args: Any?) {
        Log.e(TAG, text(message, args))
    }
}
