/*
 * Supplies HasOverlayPermissionCollector objects to the injector. It stores a provider of
 * OverlayPermissionHelper. create wraps such a provider in a new factory, and newInstance builds a
 * collector straight from a helper without going through any provider.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import com.zenvitec.buzzscreen.sdk.permission.OverlayPermissionHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HasOverlayPermissionCollector_Factory implements Factory<HasOverlayPermissionCollector> {
  private final Provider<OverlayPermissionHelper> overlayPermissionHelperProvider;

  public HasOverlayPermissionCollector_Factory(Provider<OverlayPermissionHelper> overlayPermissionHelperProvider) {
    this.overlayPermissionHelperProvider = overlayPermissionHelperProvider;
  }

  @Override
  public HasOverlayPermissionCollector get() {
    // The helper is fetched from the provider on every get, and each get yields a separate
    // collector.
    return newInstance(overlayPermissionHelperProvider.get());
  }

  public static HasOverlayPermissionCollector_Factory create(Provider<OverlayPermissionHelper> overlayPermissionHelperProvider) {
    return new HasOverlayPermissionCollector_Factory(overlayPermissionHelperProvider);
  }

  public static HasOverlayPermissionCollector newInstance(OverlayPermissionHelper overlayPermissionHelper) {
    return new HasOverlayPermissionCollector(overlayPermissionHelper);
  }
}
