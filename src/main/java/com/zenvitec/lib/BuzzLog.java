/*
 * Static wrappers over android.util.Log. Each message passes through String.valueOf, so a null
 * message is logged as the text "null" instead of reaching Log as null.
 */
package com.zenvitec.lib;

import android.util.Log;

/**
 * The SDKs' log: android.util.Log under the caller's tag.
 */
public final class BuzzLog {
    /**
     * The private constructor leaves only the static methods in use.
     */
    private BuzzLog() {
    }

    /**
     * Always returns true. Callers may check it before building costly messages, but logging is
     * never switched off.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * priority takes Log's level constants, such as Log.DEBUG or Log.ERROR.
     */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, String.valueOf(message));
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, String.valueOf(message), throwable);
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void i(String tag, String message, Throwable throwable) {
        Log.i(tag, String.valueOf(message), throwable);
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    /**
     * Logs only the throwable; this is Log.w's two-argument form that takes a Throwable.
     */
    public static void w(String tag, Throwable throwable) {
        Log.w(tag, throwable);
    }

    public static void w(String tag, String message, Throwable throwable) {
        Log.w(tag, String.valueOf(message), throwable);
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * The throwable's toString becomes the message, for example "java.io.IOException: closed", and
     * its stack trace follows.
     */
    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
