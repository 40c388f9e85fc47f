/*
 * Builds a LocalEventDataSource over the EventDatabase supplied by databaseProvider. Each get call
 * returns a new data source, and the database is fetched again each time, so sharing one database
 * depends on that provider's scope.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocalEventDataSource_Factory implements Factory<LocalEventDataSource> {
  private final Provider<EventDatabase> databaseProvider;

  public LocalEventDataSource_Factory(Provider<EventDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalEventDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static LocalEventDataSource_Factory create(Provider<EventDatabase> databaseProvider) {
    return new LocalEventDataSource_Factory(databaseProvider);
  }

  // Wraps a database the caller already holds, without a provider.
  public static LocalEventDataSource newInstance(EventDatabase database) {
    return new LocalEventDataSource(database);
  }
}
