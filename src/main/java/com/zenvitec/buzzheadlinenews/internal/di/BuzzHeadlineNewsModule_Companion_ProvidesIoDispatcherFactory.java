/*
 * Supplies the IO CoroutineDispatcher taken from the module's companion object. create() returns
 * one shared instance, held in a nested class that is initialized only on first use.
 */
package com.zenvitec.buzzheadlinenews.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BuzzHeadlineNewsModule_Companion_ProvidesIoDispatcherFactory implements Factory {
  @Override
  public CoroutineDispatcher get() {
    return providesIoDispatcher();
  }

  public static BuzzHeadlineNewsModule_Companion_ProvidesIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesIoDispatcher() {
    // A null from the companion becomes a NullPointerException here instead of reaching the view
    // model.
    return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(BuzzHeadlineNewsModule.Companion.providesIoDispatcher());
  }

  private abstract static class InstanceHolder {
    private static final BuzzHeadlineNewsModule_Companion_ProvidesIoDispatcherFactory INSTANCE = new BuzzHeadlineNewsModule_Companion_ProvidesIoDispatcherFactory();
  }
}
