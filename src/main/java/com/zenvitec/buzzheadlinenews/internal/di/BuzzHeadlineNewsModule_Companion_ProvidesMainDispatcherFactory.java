/*
 * Supplies the main CoroutineDispatcher from the module's companion object. The factory itself is
 * a single instance, created through the holder class on the first call to create().
 */
package com.zenvitec.buzzheadlinenews.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BuzzHeadlineNewsModule_Companion_ProvidesMainDispatcherFactory implements Factory {
  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher();
  }

  public static BuzzHeadlineNewsModule_Companion_ProvidesMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher providesMainDispatcher() {
    // Preconditions rejects a null result with NullPointerException, so both get() and the static
    // method return non-null.
    return (CoroutineDispatcher) Preconditions.checkNotNullFromProvides(BuzzHeadlineNewsModule.Companion.providesMainDispatcher());
  }

  private abstract static class InstanceHolder {
    private static final BuzzHeadlineNewsModule_Companion_ProvidesMainDispatcherFactory INSTANCE = new BuzzHeadlineNewsModule_Companion_ProvidesMainDispatcherFactory();
  }
}
