/*
 * Supplies the default CoroutineDispatcher from the module's companion object. A single factory
 * instance is shared through a holder class that is loaded only on first use. The static method
 * works without a factory, which is how the component calls it.
 */
package com.zenvitec.buzzheadlinenews.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BuzzHeadlineNewsModule_Companion_ProvidesDefaultDispatcherFactory implements Factory {
  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher();
  }

  public static BuzzHeadlineNewsModule_Companion_ProvidesDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesDefaultDispatcher() {
    // Throws NullPointerException if the companion returns null, so callers never receive a null
    // dispatcher.
    return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(BuzzHeadlineNewsModule.Companion.providesDefaultDispatcher());
  }

  private abstract static class InstanceHolder {
    private static final BuzzHeadlineNewsModule_Companion_ProvidesDefaultDispatcherFactory INSTANCE = new BuzzHeadlineNewsModule_Companion_ProvidesDefaultDispatcherFactory();
  }
}
