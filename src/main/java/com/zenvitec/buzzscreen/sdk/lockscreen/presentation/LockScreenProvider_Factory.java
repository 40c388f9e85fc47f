/*
 * Builds LockScreenProvider instances for dependency injection. get() asks the context provider
 * for a Context on every call and passes it to newInstance, which calls the constructor directly,
 * so each call yields a new, uninjected instance.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.presentation;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a LockScreenProvider from its context; its fields are filled afterwards by
 * LockScreenProvider_MembersInjector.
 */
public final class LockScreenProvider_Factory implements Factory<LockScreenProvider> {
  private final Provider<Context> contextProvider;

  public LockScreenProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LockScreenProvider get() {
    // Nothing is cached here; two get() calls give two separate LockScreenProvider objects, each
    // needing its own member injection.
    return newInstance(contextProvider.get());
  }

  public static LockScreenProvider_Factory create(Provider<Context> contextProvider) {
    return new LockScreenProvider_Factory(contextProvider);
  }

  public static LockScreenProvider newInstance(Context context) {
    return new LockScreenProvider(context);
  }
}
