/*
 * Wraps one static SharedPreferences that init must set before use; until then, reads return the
 * default and writes are dropped.
 */
package com.zenvitec.buzzad.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The offerwall SDK's own preferences file.
 */
final class Prefs {
    private static SharedPreferences preferences;

    private Prefs() {
    }

    /**
     * @param multiProcess whether other processes of the app read the file too
     */
    @SuppressWarnings("deprecation")
    static void init(Context context, String name, boolean multiProcess) {
        // The application context is used so the static field never keeps an activity alive;
        // calling init again switches to another file.
        preferences = context.getApplicationContext()
                .getSharedPreferences(name, multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    static String getString(String key, String defaultValue) {
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    static void putString(String key, String value) {
        if (preferences != null) {
            // apply makes the value readable at once and writes the file in the background.
            preferences.edit().putString(key, value).apply();
        }
    }
}
