/*
 * Supplies the Gson built by BuzzScreenModule. The factory has no fields, so one shared instance
 * is returned from every create() call.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzScreenModule_ProvideGsonFactory implements Factory {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static BuzzScreenModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    // Each call asks the module again and throws a NullPointerException if the module returns
    // null.
    return (Gson) Preconditions.checkNotNullFromProvides(BuzzScreenModule.INSTANCE.provideGson());
  }

  private abstract static class InstanceHolder {
    private static final BuzzScreenModule_ProvideGsonFactory INSTANCE = new BuzzScreenModule_ProvideGsonFactory();
  }
}
