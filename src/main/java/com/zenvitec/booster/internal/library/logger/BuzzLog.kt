/*
 * Forwards debug and error messages to android.util.Log. A throwable may go with a message, and
 * its stack trace is printed after the message.
 */
package com.zenvitec.booster.internal.library.logger

import android.util.Log

/**
 * The campaign SDK's own logger. Every line is tagged "BuzzBooster:<tag>" so its output can be
 * told apart from the other SDKs' logs.
 */
internal object BuzzLog {
    private const val PREFIX = "BuzzBooster:"

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(PREFIX + tag, message)
    }

    @JvmStatic
    fun d(tag: String, throwable: Throwable) {
        // An exception without a message logs its toString, which starts with the class name, so
        // the log line is never blank.
        Log.d(PREFIX + tag, throwable.message ?: throwable.toString(), throwable)
    }

    @JvmStatic
    fun d(tag: String, message: String, throwable: Throwable) {
        Log.d(PREFIX + tag, message, throwable)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(PREFIX + tag, message)
    }

    @JvmStatic
    fun e(tag: String, throwable: Throwable) {
        Log.e(PREFIX + tag, throwable.message ?: throwable.toString(), throwable)
    }

    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable) {
        Log.e(PREFIX + tag, message, throwable)
    }
}
