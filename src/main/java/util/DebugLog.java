/*
 * Forwards every message to Android's Log at debug level, under the given tag.
 */
package util;

import android.util.Log;

/** The app's debug log. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
