/*
 * Builds UpdatePersistentVideoStatusUseCase around a PersistentVideoStatusRepository. get reads
 * the provider anew on each call and passes it to newInstance. Status written through this use
 * case can only reach ApplyPersistentVideoStatusUseCase if both factories' providers hand out the
 * same repository object.
 */
package com.zenvitec.lib.covi.internal.domain.use_case;

import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UpdatePersistentVideoStatusUseCase_Factory implements Factory {
  public final Provider<PersistentVideoStatusRepository> persistentVideoStatusRepositoryProvider;

  public UpdatePersistentVideoStatusUseCase_Factory(
      Provider<PersistentVideoStatusRepository> persistentVideoStatusRepositoryProvider) {
    this.persistentVideoStatusRepositoryProvider = persistentVideoStatusRepositoryProvider;
  }

  @Override
  public UpdatePersistentVideoStatusUseCase get() {
    // Produces a new use case per call; only the repository may be shared, depending on its
    // provider.
    return newInstance(persistentVideoStatusRepositoryProvider.get());
  }

  public static UpdatePersistentVideoStatusUseCase_Factory create(
      Provider<PersistentVideoStatusRepository> persistentVideoStatusRepositoryProvider) {
    return new UpdatePersistentVideoStatusUseCase_Factory(persistentVideoStatusRepositoryProvider);
  }

  public static UpdatePersistentVideoStatusUseCase newInstance(
      PersistentVideoStatusRepository persistentVideoStatusRepository) {
    return new UpdatePersistentVideoStatusUseCase(persistentVideoStatusRepository);
  }
}
