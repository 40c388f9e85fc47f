/*
 * Builds ApplyPersistentVideoStatusUseCase around a PersistentVideoStatusRepository. The provider
 * type is the domain repository interface, not the in-memory class, so the binding that feeds the
 * provider decides which implementation is used. Apply and Update take the same repository type,
 * and they see each other's status only if both receive the same instance.
 */
package com.zenvitec.lib.covi.internal.domain.use_case;

import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApplyPersistentVideoStatusUseCase_Factory implements Factory {
  public final Provider<PersistentVideoStatusRepository> persistentVideoStatusRepositoryProvider;

  public ApplyPersistentVideoStatusUseCase_Factory(
      Provider<PersistentVideoStatusRepository> persistentVideoStatusRepositoryProvider) {
    this.persistentVideoStatusRepositoryProvider = persistentVideoStatusRepositoryProvider;
  }

  @Override
  public ApplyPersistentVideoStatusUseCase get() {
    // The provider is read on each get and never in the constructor, so each call makes a new use
    // case.
    return newInstance(persistentVideoStatusRepositoryProvider.get());
  }

  public static ApplyPersistentVideoStatusUseCase_Factory create(
      Provider<PersistentVideoStatusRepository> persistentVideoStatusRepositoryProvider) {
    return new ApplyPersistentVideoStatusUseCase_Factory(persistentVideoStatusRepositoryProvider);
  }

  /**
   * Lets a caller with a repository already in hand skip the provider entirely.
   */
  public static ApplyPersistentVideoStatusUseCase newInstance(
      PersistentVideoStatusRepository persistentVideoStatusRepository) {
    return new ApplyPersistentVideoStatusUseCase(persistentVideoStatusRepository);
  }
}
