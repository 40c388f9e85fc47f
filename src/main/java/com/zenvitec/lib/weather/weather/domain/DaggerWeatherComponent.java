/*
 * Wires WeatherUseCase from a required WeatherModule. The builder checks that the module is set,
 * the component keeps only that module, and each inject asks the module for every dependency again
 * and assigns them through WeatherUseCase_MembersInjector. Nothing is scoped, so two injects get
 * two separate repositories and data sources.
 */
package com.zenvitec.lib.weather.weather.domain;

import com.zenvitec.lib.weather.weather.data.WeatherModule;
import com.zenvitec.lib.weather.weather.data.WeatherRepositoryImpl;
import com.zenvitec.lib.weather.weather.data.datasource.WeatherDataSourceImpl;

import dagger.internal.Preconditions;

/**
 * Entry point for WeatherComponent. The constructor is private, so obtain it only through builder().
 */
public final class DaggerWeatherComponent {
  /**
   * Never instantiated; the class only hosts builder().
   */
  private DaggerWeatherComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds no cached objects. Every inject rebuilds the data source and repository from the module.
   */
  private static final class WeatherComponentImpl implements WeatherComponent {
    private final WeatherComponentImpl weatherComponentImpl = this;

    private final WeatherModule weatherModule;

    private WeatherComponentImpl(WeatherModule weatherModuleParam) {
      this.weatherModule = weatherModuleParam;
    }

    /**
     * The data source gets the IO scheduler, while the main-thread scheduler goes only to WeatherUseCase.
     */
    private WeatherDataSourceImpl createDataSource() {
      // The arguments are positional and must match WeatherDataSourceImpl's constructor order; a
      // null from any module method throws NullPointerException at inject time.
      return new WeatherDataSourceImpl(
          Preconditions.checkNotNullFromProvides(weatherModule.provideWeatherServiceApi()),
              Preconditions.checkNotNullFromProvides(weatherModule.provideCurrentWeatherMapper()),
              Preconditions.checkNotNullFromProvides(weatherModule.provideHourlyWeatherMapper()),
              Preconditions.checkNotNullFromProvides(weatherModule.provideDailyWeatherMapper()),
              Preconditions.checkNotNullFromProvides(weatherModule.provideLanguage()),
              Preconditions.checkNotNullFromProvides(weatherModule.provideIoScheduler())
              );
    }

    private WeatherRepositoryImpl createRepository() {
      // Each repository gets a fresh data source, so injected use cases share nothing.
      return new WeatherRepositoryImpl(
          createDataSource()
              );
    }

    @Override
    public void inject(WeatherUseCase weatherUseCase) {
      injectWeatherUseCase(weatherUseCase);
    }

    /**
     * The repository is set first, then the mapper and the main-thread scheduler; the instance is
     * returned only for chaining, since the caller already holds it.
     */
    private WeatherUseCase injectWeatherUseCase(WeatherUseCase instance) {
      WeatherUseCase_MembersInjector.injectRepository(instance, createRepository());
      WeatherUseCase_MembersInjector.injectWeatherMapper(instance, Preconditions.checkNotNullFromProvides(weatherModule.provideWeatherMapper()));
      WeatherUseCase_MembersInjector.injectMainThread(instance, Preconditions.checkNotNullFromProvides(weatherModule.provideMainThread()));
      return instance;
    }
  }

  public static final class Builder {
    private WeatherModule weatherModule;

    private Builder() {
    }

    public Builder weatherModule(WeatherModule weatherModule) {
      // A null module fails here at once rather than later at build.
      this.weatherModule = Preconditions.checkNotNull(weatherModule);
      return this;
    }

    public WeatherComponent build() {
      // Throws IllegalStateException naming WeatherModule when weatherModule() was never called.
      Preconditions.checkBuilderRequirement(weatherModule, WeatherModule.class);
      // The builder can be reused: each build wraps the same module in a new component.
      return new WeatherComponentImpl(weatherModule);
    }
  }
}
