/*
 * Supplies a BuzzPermission from BuzzScreenModule without any inputs. The factory holds no state,
 * so a single shared instance serves every create() call.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.permission.BuzzPermission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzScreenModule_ProvideBuzzPermissionFactory implements Factory {
  @Override
  public BuzzPermission get() {
    return provideBuzzPermission();
  }

  public static BuzzScreenModule_ProvideBuzzPermissionFactory create() {
    // InstanceHolder is initialized only on first use, so the shared factory is created lazily and
    // only once. JVM class initialization guards this across threads.
    return InstanceHolder.INSTANCE;
  }

  public static BuzzPermission provideBuzzPermission() {
    return (BuzzPermission) Preconditions.checkNotNullFromProvides(BuzzScreenModule.INSTANCE.provideBuzzPermission());
  }

  private abstract static class InstanceHolder {
    private static final BuzzScreenModule_ProvideBuzzPermissionFactory INSTANCE = new BuzzScreenModule_ProvideBuzzPermissionFactory();
  }
}
