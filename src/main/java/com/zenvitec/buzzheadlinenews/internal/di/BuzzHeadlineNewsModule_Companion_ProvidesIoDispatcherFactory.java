package com.zenvitec.buzzheadlinenews.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import yg.e0_2;

public final class BuzzHeadlineNewsModule_Companion_ProvidesIoDispatcherFactory implements Factory {
  @Override
  public e0_2 get() {
    return providesIoDispatcher();
  }

  /**
   * The holder class is initialised only on the first create call, so the single instance is made
   * lazily.
   */
  public static BuzzHeadlineNewsModule_Companion_ProvidesIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The component calls this static method directly rather than going through a factory instance.
   */
  public static e0_2 providesIoDispatcher() {
    return (e0_2) Preconditions.checkNotNullFromProvides(BuzzHeadlineNewsModule.Companion.providesIoDispatcher());
  }

  private abstract static class InstanceHolder {
    private static final BuzzHeadlineNewsModule_Companion_ProvidesIoDispatcherFactory INSTANCE = new BuzzHeadlineNewsModule_Companion_ProvidesIoDispatcherFactory();
  }
}
