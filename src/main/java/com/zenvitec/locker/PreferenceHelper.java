/*
 * Wraps one private SharedPreferences file in static typed getters and setters, so locker code can
 * keep values without passing a Context around. init stores the file once, and every other method
 * reads that shared static field. Until init runs, getters fall back to the caller's default and
 * setters return without storing anything. Writes go through apply, so they reach memory at once
 * and reach disk in the background.
 */
package com.zenvitec.locker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The locker's own preferences ("BuzzLocker"): the saved allocation, lock settings and other
 * values the locker keeps between runs. BuzzLocker.init gives it the context; before that every
 * read answers its default and writes are dropped.
 */
public final class PreferenceHelper {
    static final String PREFERENCES_NAME = "BuzzLocker";

    /**
     * Null until the first init; once set, it is never replaced.
     */
    private static SharedPreferences preferences;

    private PreferenceHelper() {
    }

    /**
     * Only the first call binds the file, and later calls are ignored even with another context.
     * Taking the application context keeps an Activity passed in here from being held by the
     * static field.
     */
    public static synchronized void init(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns null before init, which is why each put method checks the editor before writing.
     */
    private static SharedPreferences.Editor edit() {
        return preferences == null ? null : preferences.edit();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putString(key, value).apply();
        }
    }

    public static String getString(String key, String defaultValue) {
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putInt(key, value).apply();
        }
    }

    /**
     * As with the other getters, a value stored under the key with a different type makes
     * SharedPreferences throw ClassCastException instead of returning the default.
     */
    public static int getInt(String key, int defaultValue) {
        return preferences == null ? defaultValue : preferences.getInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putLong(key, value).apply();
        }
    }

    public static long getLong(String key, long defaultValue) {
        return preferences == null ? defaultValue : preferences.getLong(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putBoolean(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences == null ? defaultValue : preferences.getBoolean(key, defaultValue);
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.remove(key).apply();
        }
    }
}
