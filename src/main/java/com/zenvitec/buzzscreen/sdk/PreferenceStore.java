/*
 * A thin wrapper over one SharedPreferences file opened from the application context, so holding
 * it never keeps an activity alive. Reads return the given default when the key is absent. Each
 * write opens its own editor and commits with apply, which updates memory at once and writes to
 * disk in the background.
 */
package com.zenvitec.buzzscreen.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvitec.buzzscreen.sdk.di.BuzzScreenScope;

import javax.inject.Inject;

/**
 * The lock-screen SDK's own key-value store, kept in the "BuzzScreen" shared preferences of the
 * host app. Every other store of the SDK (config, privacy, profile) writes through this one.
 */
@BuzzScreenScope
public class PreferenceStore {
    static final String PREFERENCES_NAME = "BuzzScreen";

    private final SharedPreferences preferences;

    @Inject
    public PreferenceStore(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply returns before the disk write finishes. A value read back right away is already
        // visible, but it can be lost if the process dies before the write.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
