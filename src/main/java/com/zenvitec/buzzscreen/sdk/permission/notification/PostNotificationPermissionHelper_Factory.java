/*
 * Dagger factory for PostNotificationPermissionHelper, which takes a Context, a
 * PostNotificationPreferenceStore and a BuzzPermission. create keeps the three providers in
 * fields, and get reads each once and hands the values to newInstance in constructor order.
 * newInstance is a plain constructor call, usable without any provider.
 */
package com.zenvitec.buzzscreen.sdk.permission.notification;

import android.content.Context;

import com.zenvitec.permission.BuzzPermission;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PostNotificationPermissionHelper_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider preferenceStoreProvider;

  private final Provider permissionProvider;

  public PostNotificationPermissionHelper_Factory(Provider<Context> contextProvider,
      Provider<PostNotificationPreferenceStore> preferenceStoreProvider,
      Provider<BuzzPermission> permissionProvider) {
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.permissionProvider = permissionProvider;
  }

  public static PostNotificationPermissionHelper_Factory create(Provider<Context> contextProvider,
      Provider<PostNotificationPreferenceStore> preferenceStoreProvider,
      Provider<BuzzPermission> permissionProvider) {
    return new PostNotificationPermissionHelper_Factory(contextProvider, preferenceStoreProvider, permissionProvider);
  }

  public static PostNotificationPermissionHelper newInstance(Context context,
      PostNotificationPreferenceStore preferenceStore, BuzzPermission permission) {
    return new PostNotificationPermissionHelper(context, preferenceStore, permission);
  }

  @Override
  public PostNotificationPermissionHelper get() {
    // A new helper is built on every get call; the casts convert the raw Provider results to the
    // constructor's parameter types.
    return newInstance((Context) contextProvider.get(), (PostNotificationPreferenceStore) preferenceStoreProvider.get(), (BuzzPermission) permissionProvider.get());
  }
}
