/*
 * Supplies the PersistentVideoStatusInMemoryRepository from BuzzCoviModule.Companion. It works the
 * same way as the VAST repository factory: one stateless shared factory from InstanceHolder, with
 * a null result from the module method rejected by checkNotNullFromProvides.
 */
package com.zenvitec.lib.covi.internal.di;

import com.zenvitec.lib.covi.internal.covi.repository.PersistentVideoStatusInMemoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory implements Factory {
  /**
   * There is no caching here: repeated get calls return the same repository only if the module
   * method does.
   */
  @Override
  public PersistentVideoStatusInMemoryRepository get() {
    return providesVideoStatusInMemoryRepository();
  }

  /**
   * Sharing one factory is possible because it has no fields to differ between callers.
   */
  public static BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PersistentVideoStatusInMemoryRepository providesVideoStatusInMemoryRepository() {
    return (PersistentVideoStatusInMemoryRepository) Preconditions.checkNotNullFromProvides(BuzzCoviModule.Companion.providesVideoStatusInMemoryRepository());
  }

  public static final class InstanceHolder {
    public static final BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory INSTANCE = new BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory();
  }
}
