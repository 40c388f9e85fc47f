/*
 * Holds providers for WeatherUseCase's three fields and assigns them. injectMembers takes one
 * value from each provider per call, while the static setters take values that are already built.
 */
package com.zenvitec.lib.weather.weather.domain;

import com.zenvitec.lib.weather.weather.presentation.mapper.WeatherMapper;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets WeatherUseCase's repository, mapper and main-thread scheduler. The component calls the static inject methods
 * directly rather than going through an instance.
 */
public final class WeatherUseCase_MembersInjector implements MembersInjector<WeatherUseCase> {
  private final Provider<WeatherRepository> repositoryProvider;

  private final Provider<WeatherMapper> weatherMapperProvider;

  private final Provider<Scheduler> mainThreadProvider;

  public WeatherUseCase_MembersInjector(Provider<WeatherRepository> repositoryProvider,
      Provider<WeatherMapper> weatherMapperProvider, Provider<Scheduler> mainThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.weatherMapperProvider = weatherMapperProvider;
    this.mainThreadProvider = mainThreadProvider;
  }

  /**
   * Does the same as the constructor, but returns the interface type.
   */
  public static MembersInjector<WeatherUseCase> create(
      Provider<WeatherRepository> repositoryProvider,
      Provider<WeatherMapper> weatherMapperProvider, Provider<Scheduler> mainThreadProvider) {
    return new WeatherUseCase_MembersInjector(repositoryProvider, weatherMapperProvider, mainThreadProvider);
  }

  @Override
  public void injectMembers(WeatherUseCase instance) {
    // Each get() may or may not return a new object, depending on the provider; nothing is cached
    // here.
    injectRepository(instance, repositoryProvider.get());
    injectWeatherMapper(instance, weatherMapperProvider.get());
    injectMainThread(instance, mainThreadProvider.get());
  }

  /**
   * Writes the field directly, so WeatherUseCase must keep repository, weatherMapper and
   * mainThread non-private and in this package.
   */
  public static void injectRepository(WeatherUseCase instance, WeatherRepository repository) {
    instance.repository = repository;
  }

  public static void injectWeatherMapper(WeatherUseCase instance, WeatherMapper weatherMapper) {
    instance.weatherMapper = weatherMapper;
  }

  public static void injectMainThread(WeatherUseCase instance, Scheduler mainThread) {
    instance.mainThread = mainThread;
  }
}
