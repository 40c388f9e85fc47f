/*
 * Builds PostNotificationPermissionHelper objects for Dagger from a context, a
 * PostNotificationPreferenceStore and a BuzzPermission. create wraps the three providers, and get
 * resolves all of them on every call and passes the results to newInstance, which calls the
 * helper's constructor. newInstance can also be called directly with ready-made arguments.
 */
package com.zenvitec.buzzad.benefit.permission.notification;

import android.content.Context;

import com.zenvitec.permission.BuzzPermission;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostNotificationPermissionHelper_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<PostNotificationPreferenceStore> preferenceStoreProvider;
    private final Provider<BuzzPermission> permissionProvider;
    
    public PostNotificationPermissionHelper_Factory(Provider<Context> contextProvider, Provider<PostNotificationPreferenceStore> preferenceStoreProvider, Provider<BuzzPermission> permissionProvider) {
        this.contextProvider = contextProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.permissionProvider = permissionProvider;
    }

    public static PostNotificationPermissionHelper_Factory create(Provider<Context> contextProvider, Provider<PostNotificationPreferenceStore> preferenceStoreProvider, Provider<BuzzPermission> permissionProvider) {
        return new PostNotificationPermissionHelper_Factory(contextProvider, preferenceStoreProvider, permissionProvider);
    }

    public static PostNotificationPermissionHelper newInstance(Context context,
            PostNotificationPreferenceStore preferenceStore, BuzzPermission permission) {
        return new PostNotificationPermissionHelper(context, preferenceStore, permission);
    }

    /**
     * Returns a new helper on each call and caches nothing, so any single shared helper has to
     * come from the scope of the binding that uses this factory.
     */
    @Override
    public PostNotificationPermissionHelper get() {
        return newInstance(contextProvider.get(), preferenceStoreProvider.get(), permissionProvider.get());
    }
}
