/*
 * Sets the three injectable fields of LocationUseCase: repository, locationMapper and mainThread.
 * injectMembers reads each Provider once per call and assigns the values through the static inject
 * methods. The component skips the Providers and calls those static methods directly with values
 * it has just built.
 */
package com.zenvitec.lib.weather.location.domain;

import io.reactivex.Scheduler;

import com.zenvitec.lib.weather.location.presentation.mapper.LocationMapper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LocationUseCase_MembersInjector implements MembersInjector<LocationUseCase> {
  private final Provider<LocationRepository> repositoryProvider;

  private final Provider<LocationMapper> locationMapperProvider;

  private final Provider<Scheduler> mainThreadProvider;

  public LocationUseCase_MembersInjector(Provider<LocationRepository> repositoryProvider,
      Provider<LocationMapper> locationMapperProvider, Provider<Scheduler> mainThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.locationMapperProvider = locationMapperProvider;
    this.mainThreadProvider = mainThreadProvider;
  }

  public static MembersInjector<LocationUseCase> create(
      Provider<LocationRepository> repositoryProvider,
      Provider<LocationMapper> locationMapperProvider, Provider<Scheduler> mainThreadProvider) {
    return new LocationUseCase_MembersInjector(repositoryProvider, locationMapperProvider, mainThreadProvider);}

  @Override
  public void injectMembers(LocationUseCase instance) {
    // The assignment order matches the component's, so a throwing provider leaves the later fields
    // unassigned.
    injectRepository(instance, repositoryProvider.get());
    injectLocationMapper(instance, locationMapperProvider.get());
    injectMainThread(instance, mainThreadProvider.get());
  }

  /**
   * This writes the field directly, so LocationUseCase's field must be visible to this package and
   * non-final. No null check happens here.
   */
  public static void injectRepository(LocationUseCase instance, LocationRepository repository) {
    instance.repository = repository;
  }

  public static void injectLocationMapper(LocationUseCase instance, LocationMapper locationMapper) {
    instance.locationMapper = locationMapper;
  }

  public static void injectMainThread(LocationUseCase instance, Scheduler mainThread) {
    instance.mainThread = mainThread;
  }
}
