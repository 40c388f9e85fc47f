/*
 * Wires LocationModule into LocationUseCase. A Builder takes a non-null module, and build returns
 * LocationComponentImpl, whose inject fills the use case's repository, mapper and main-thread
 * Scheduler. The repository is assembled by hand on every injection: SharedPreferences go into
 * LocationStorageImpl; that storage plus the service client, language, country and io Scheduler go
 * into LocationDataSourceImpl; and that data source goes into LocationRepositoryImpl. Nothing is
 * cached, so two injected use cases get separate repository chains.
 */
package com.zenvitec.lib.weather.location.domain;

import com.zenvitec.lib.weather.location.data.LocationModule;
import com.zenvitec.lib.weather.location.data.LocationModule_ProvideCountryFactory;
import com.zenvitec.lib.weather.location.data.LocationModule_ProvideIoSchedulerFactory;
import com.zenvitec.lib.weather.location.data.LocationModule_ProvideLanguageFactory;
import com.zenvitec.lib.weather.location.data.LocationModule_ProvideLocationMapperFactory;
import com.zenvitec.lib.weather.location.data.LocationModule_ProvideMainThreadFactory;
import com.zenvitec.lib.weather.location.data.LocationModule_ProvideSharedPreferenceFactory;
import com.zenvitec.lib.weather.location.data.LocationModule_ProvideWeatherServiceApiFactory;
import com.zenvitec.lib.weather.location.data.LocationRepositoryImpl;
import com.zenvitec.lib.weather.location.data.datasource.LocationDataSourceImpl;
import com.zenvitec.lib.weather.location.data.datasource.LocationStorageImpl;

import dagger.internal.Preconditions;

public final class DaggerLocationComponent {
  private DaggerLocationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class LocationComponentImpl implements LocationComponent {
    private final LocationComponentImpl locationComponentImpl = this;

    private final LocationModule locationModule;

    private LocationComponentImpl(LocationModule locationModuleParam) {
      this.locationModule = locationModuleParam;
    }

    /**
     * Arguments are evaluated in order, so storage is built before the module's service, language,
     * country and io Scheduler are requested. A null from any of them throws before the data
     * source exists.
     */
    private LocationDataSourceImpl createDataSource() {
      return new LocationDataSourceImpl(
          createStorage(),
              LocationModule_ProvideWeatherServiceApiFactory.provideWeatherServiceApi(locationModule),
              LocationModule_ProvideLanguageFactory.provideLanguage(locationModule),
              LocationModule_ProvideCountryFactory.provideCountry(locationModule),
              LocationModule_ProvideIoSchedulerFactory.provideIoScheduler(locationModule)
              );
    }

    private LocationRepositoryImpl createRepository() {
      return new LocationRepositoryImpl(
          createDataSource()
              );
    }

    private LocationStorageImpl createStorage() {
      return new LocationStorageImpl(
          LocationModule_ProvideSharedPreferenceFactory.provideSharedPreference(locationModule)
              );
    }

    @Override
    public void inject(LocationUseCase luc) {
      injectLocationUseCase(luc);
    }

    /**
     * If a provide call throws partway through, the fields already set stay set and the later ones
     * stay unassigned.
     */
    private LocationUseCase injectLocationUseCase(LocationUseCase instance) {
      LocationUseCase_MembersInjector.injectRepository(instance, createRepository());
      LocationUseCase_MembersInjector.injectLocationMapper(instance, LocationModule_ProvideLocationMapperFactory.provideLocationMapper(locationModule));
      LocationUseCase_MembersInjector.injectMainThread(instance, LocationModule_ProvideMainThreadFactory.provideMainThread(locationModule));
      return instance;
    }
  }

  public static final class Builder {
    private LocationModule locationModule;

    private Builder() {
    }

    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when locationModule was never set,
     * because the module is the source of every dependency this component builds.
     */
    public LocationComponent build() {
      Preconditions.checkBuilderRequirement(locationModule, LocationModule.class);
      return new LocationComponentImpl(locationModule);
    }
  }
}
