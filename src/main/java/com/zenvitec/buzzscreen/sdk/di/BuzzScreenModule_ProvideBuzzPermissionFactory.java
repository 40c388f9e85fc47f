package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.permission.BuzzPermission;

import pe.ObjectFactory;
import pe.NullChecks;

public final class BuzzScreenModule_ProvideBuzzPermissionFactory implements ObjectFactory {
  @Override
  public BuzzPermission get() {
    return provideBuzzPermission();
  }

  /**
   * Always returns the same instance; the factory holds no state.
   */
  public static BuzzScreenModule_ProvideBuzzPermissionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuzzPermission provideBuzzPermission() {
    return (BuzzPermission) NullChecks.checkNotNullFromProvides(BuzzScreenModule.INSTANCE.provideBuzzPermission());
  }

  /**
   * The holder class loads on first access, so INSTANCE is created lazily and only once.
   */
  private abstract static class InstanceHolder {
    private static final BuzzScreenModule_ProvideBuzzPermissionFactory INSTANCE = new BuzzScreenModule_ProvideBuzzPermissionFactory();
  }
}
