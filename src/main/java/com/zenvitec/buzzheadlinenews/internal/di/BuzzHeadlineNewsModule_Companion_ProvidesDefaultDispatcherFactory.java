package com.zenvitec.buzzheadlinenews.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import yg.e0_2;

/**
 * Holds no state, so create hands every caller the same instance from InstanceHolder.
 */
public final class BuzzHeadlineNewsModule_Companion_ProvidesDefaultDispatcherFactory implements Factory {
  @Override
  public e0_2 get() {
    return providesDefaultDispatcher();
  }

  public static BuzzHeadlineNewsModule_Companion_ProvidesDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * get delegates here, so callers may use either path and receive the same result.
   */
  public static e0_2 providesDefaultDispatcher() {
    return (e0_2) Preconditions.checkNotNullFromProvides(BuzzHeadlineNewsModule.Companion.providesDefaultDispatcher());
  }

  private abstract static class InstanceHolder {
    private static final BuzzHeadlineNewsModule_Companion_ProvidesDefaultDispatcherFactory INSTANCE = new BuzzHeadlineNewsModule_Companion_ProvidesDefaultDispatcherFactory();
  }
}
