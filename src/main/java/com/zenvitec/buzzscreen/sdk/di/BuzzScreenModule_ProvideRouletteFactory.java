/*
 * Supplies the Roulette from BuzzScreenModule without any inputs, through a single lazily created
 * shared factory.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.roulette.interactor.Roulette;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzScreenModule_ProvideRouletteFactory implements Factory {
  @Override
  public Roulette get() {
    return provideRoulette();
  }

  public static BuzzScreenModule_ProvideRouletteFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Roulette provideRoulette() {
    // Each call asks the module anew and rejects a null result with a NullPointerException.
    return (Roulette) Preconditions.checkNotNullFromProvides(BuzzScreenModule.INSTANCE.provideRoulette());
  }

  private abstract static class InstanceHolder {
    /**
     * This is created when InstanceHolder is first touched, which is the first create() call.
     */
    private static final BuzzScreenModule_ProvideRouletteFactory INSTANCE = new BuzzScreenModule_ProvideRouletteFactory();
  }
}
