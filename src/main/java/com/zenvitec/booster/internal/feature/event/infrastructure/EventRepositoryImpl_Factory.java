/*
 * Supplies EventRepositoryImpl objects. get pulls one value from each of the four providers and
 * passes them to newInstance in constructor order: remote source, local source, scope, dispatcher.
 * Nothing is cached, so every get call builds a new repository from whatever the providers return
 * at that moment.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventRepositoryImpl_Factory implements Factory<EventRepositoryImpl> {
  private final Provider<RemoteEventDataSource> remoteDataSourceProvider;

  private final Provider<LocalEventDataSource> localDataSourceProvider;

  // scopeProvider and dispatcherProvider share the type Function1, so swapping them compiles silently;
  // newInstance takes scope first, then dispatcher.
  private final Provider<Function1> scopeProvider;

  private final Provider<Function1> dispatcherProvider;

  public EventRepositoryImpl_Factory(Provider<RemoteEventDataSource> remoteDataSourceProvider,
      Provider<LocalEventDataSource> localDataSourceProvider, Provider<Function1> scopeProvider,
      Provider<Function1> dispatcherProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.scopeProvider = scopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public EventRepositoryImpl get() {
    // Each provider is asked again on every call, left to right, so a provider that returns fresh
    // objects gives this repository its own copies.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), scopeProvider.get(), dispatcherProvider.get());
  }

  // Behaves the same as the constructor and keeps the providers unresolved until get is called.
  public static EventRepositoryImpl_Factory create(
      Provider<RemoteEventDataSource> remoteDataSourceProvider,
      Provider<LocalEventDataSource> localDataSourceProvider, Provider<Function1> scopeProvider,
      Provider<Function1> dispatcherProvider) {
    return new EventRepositoryImpl_Factory(remoteDataSourceProvider, localDataSourceProvider, scopeProvider, dispatcherProvider);
  }

  // Lets callers build a repository directly from values they already have, without going through
  // providers.
  public static EventRepositoryImpl newInstance(RemoteEventDataSource remoteDataSource,
      LocalEventDataSource localDataSource, Function1 scope, Function1 dispatcher) {
    return new EventRepositoryImpl(remoteDataSource, localDataSource, scope, dispatcher);
  }
}
