/*
 * Supplies PostNotificationPreferenceStore objects for Dagger by reading a SharedPreferences from
 * its one provider and wrapping it in a new store on every get call.
 */
package com.zenvitec.buzzad.benefit.permission.notification;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostNotificationPreferenceStore_Factory implements Factory {
    private final Provider<SharedPreferences> preferencesProvider;
    
    public PostNotificationPreferenceStore_Factory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static PostNotificationPreferenceStore_Factory create(Provider<SharedPreferences> preferencesProvider) {
        return new PostNotificationPreferenceStore_Factory(preferencesProvider);
    }

    public static PostNotificationPreferenceStore newInstance(SharedPreferences preferences) {
        return new PostNotificationPreferenceStore(preferences);
    }

    /**
     * A new store is built per call, though every store may wrap the same SharedPreferences if the
     * provider returns one object.
     */
    @Override
    public PostNotificationPreferenceStore get() {
        return newInstance(preferencesProvider.get());
    }
}
