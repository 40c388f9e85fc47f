/*
 * Dagger factory that builds a new ParamsBuilder on each get(), pulling a fresh ParamsInjector
 * from the provider every time. newInstance lets callers supply the injector directly.
 */
package com.zenvitec.buzzcore.utils.params;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ParamsBuilder_Factory implements Factory {
  private final Provider<ParamsInjector> injectorProvider;

  public ParamsBuilder_Factory(Provider<ParamsInjector> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ParamsBuilder get() {
    return newInstance(injectorProvider.get());
  }

  public static ParamsBuilder_Factory create(Provider<ParamsInjector> injectorProvider) {
    return new ParamsBuilder_Factory(injectorProvider);
  }

  public static ParamsBuilder newInstance(ParamsInjector injector) {
    return new ParamsBuilder(injector);
  }
}
