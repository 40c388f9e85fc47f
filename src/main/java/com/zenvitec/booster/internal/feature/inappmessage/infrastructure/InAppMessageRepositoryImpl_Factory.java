/*
 * Builds InAppMessageRepositoryImpl instances on top of a RemoteInAppMessageDataSource provider.
 * That data source is the type RemoteInAppMessageDataSource_Factory constructs, and each get()
 * wraps one data source in a new repository.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InAppMessageRepositoryImpl_Factory implements Factory<InAppMessageRepositoryImpl> {
  private final Provider<RemoteInAppMessageDataSource> remoteInAppMessageDataSourceProvider;

  public InAppMessageRepositoryImpl_Factory(
      Provider<RemoteInAppMessageDataSource> remoteInAppMessageDataSourceProvider) {
    this.remoteInAppMessageDataSourceProvider = remoteInAppMessageDataSourceProvider;
  }

  @Override
  public InAppMessageRepositoryImpl get() {
    // One data source is pulled per repository, so repositories share a data source only if its
    // provider returns a shared instance.
    return newInstance(remoteInAppMessageDataSourceProvider.get());
  }

  public static InAppMessageRepositoryImpl_Factory create(
      Provider<RemoteInAppMessageDataSource> remoteInAppMessageDataSourceProvider) {
    return new InAppMessageRepositoryImpl_Factory(remoteInAppMessageDataSourceProvider);
  }

  public static InAppMessageRepositoryImpl newInstance(
      RemoteInAppMessageDataSource remoteInAppMessageDataSource) {
    return new InAppMessageRepositoryImpl(remoteInAppMessageDataSource);
  }
}
