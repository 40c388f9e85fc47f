/*
 * Builds BuzzAdBenefitRemoteConfigImpl for Dagger from three providers: a Context, a String and an
 * AuthManager. Each get queries all three in constructor order and creates a new instance. The
 * String provider is passed as the appId argument, so whatever String binding the graph supplies
 * here becomes the remote config's app id.
 */
package com.zenvitec.buzzad.benefit.remoteconfig;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BuzzAdBenefitRemoteConfigImpl_Factory implements Factory {
  private final Provider<Context> contextProvider;

  /**
   * Its value reaches the constructor as appId, so the argument order in get and newInstance must
   * stay context, appId, authManager.
   */
  private final Provider<String> stringProvider;

  private final Provider<AuthManager> authManagerProvider;

  public BuzzAdBenefitRemoteConfigImpl_Factory(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<AuthManager> authManagerProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public BuzzAdBenefitRemoteConfigImpl get() {
    return newInstance(contextProvider.get(), stringProvider.get(), authManagerProvider.get());
  }

  public static BuzzAdBenefitRemoteConfigImpl_Factory create(Provider<Context> contextProvider,
      Provider<String> stringProvider, Provider<AuthManager> authManagerProvider) {
    return new BuzzAdBenefitRemoteConfigImpl_Factory(contextProvider, stringProvider, authManagerProvider);
  }

  public static BuzzAdBenefitRemoteConfigImpl newInstance(Context context, String appId,
      AuthManager authManager) {
    return new BuzzAdBenefitRemoteConfigImpl(context, appId, authManager);
  }
}
