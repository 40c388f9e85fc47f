/*
 * Dagger factory that builds an OverlayPermissionHelper from a Context provider; create wraps the
 * provider, and get builds a new helper on each call through newInstance.
 */
package com.zenvitec.buzzscreen.sdk.permission;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OverlayPermissionHelper_Factory implements Factory {
  private final Provider contextProvider;

  public OverlayPermissionHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static OverlayPermissionHelper_Factory create(Provider<Context> contextProvider) {
    return new OverlayPermissionHelper_Factory(contextProvider);
  }

  public static OverlayPermissionHelper newInstance(Context context) {
    return new OverlayPermissionHelper(context);
  }

  @Override
  public OverlayPermissionHelper get() {
    // The cast is needed because the field holds a raw Provider.
    return newInstance((Context) contextProvider.get());
  }
}
