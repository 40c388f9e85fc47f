/*
 * Dagger factory for HeadlineNewsRepositoryImpl. get() asks the provider for a
 * HeadlineNewsDataSource and wraps it in a new repository, so each call yields a separate
 * repository. newInstance skips the provider when the caller already holds a data source.
 */
package com.zenvitec.buzzheadlinenews.internal.data;

import com.zenvitec.buzzheadlinenews.internal.data.source.HeadlineNewsDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HeadlineNewsRepositoryImpl_Factory implements Factory {
  private final Provider<HeadlineNewsDataSource> sourceProvider;

  public HeadlineNewsRepositoryImpl_Factory(Provider<HeadlineNewsDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public HeadlineNewsRepositoryImpl get() {
    return newInstance(sourceProvider.get());
  }

  public static HeadlineNewsRepositoryImpl_Factory create(
      Provider<HeadlineNewsDataSource> sourceProvider) {
    return new HeadlineNewsRepositoryImpl_Factory(sourceProvider);
  }

  public static HeadlineNewsRepositoryImpl newInstance(HeadlineNewsDataSource source) {
    return new HeadlineNewsRepositoryImpl(source);
  }
}
