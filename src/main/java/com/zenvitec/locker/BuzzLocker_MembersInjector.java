/*
 * Dagger member injector for BuzzLocker. It holds a provider of LockScreenProvider and, on
 * injectMembers, writes provider.get() straight into BuzzLocker's lockScreenProvider field, which
 * therefore must be reachable from this package.
 */
package com.zenvitec.locker;

import com.zenvitec.buzzscreen.sdk.lockscreen.presentation.LockScreenProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BuzzLocker_MembersInjector implements MembersInjector<BuzzLocker> {
  private final Provider<LockScreenProvider> lockScreenProvider;

  public BuzzLocker_MembersInjector(Provider<LockScreenProvider> lockScreenProvider) {
    this.lockScreenProvider = lockScreenProvider;
  }

  public static MembersInjector<BuzzLocker> create(Provider<LockScreenProvider> lockScreenProvider) {
    return new BuzzLocker_MembersInjector(lockScreenProvider);
  }

  @Override
  public void injectMembers(BuzzLocker instance) {
    // A fresh get per injection, so the provider decides whether instances are shared.
    injectLockScreenProvider(instance, lockScreenProvider.get());
  }

  public static void injectLockScreenProvider(BuzzLocker instance, LockScreenProvider lockScreenProvider) {
    instance.lockScreenProvider = lockScreenProvider;
  }
}
