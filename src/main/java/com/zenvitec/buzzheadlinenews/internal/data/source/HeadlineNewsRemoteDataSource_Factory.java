/*
 * Factory for HeadlineNewsRemoteDataSource, which needs no inputs. create() always returns one
 * shared factory, while get() builds a new data source on each call.
 */
package com.zenvitec.buzzheadlinenews.internal.data.source;

import dagger.internal.Factory;

public final class HeadlineNewsRemoteDataSource_Factory implements Factory {
  @Override
  public HeadlineNewsRemoteDataSource get() {
    return newInstance();
  }

  public static HeadlineNewsRemoteDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HeadlineNewsRemoteDataSource newInstance() {
    return new HeadlineNewsRemoteDataSource();
  }

  private abstract static class InstanceHolder {
    private static final HeadlineNewsRemoteDataSource_Factory INSTANCE = new HeadlineNewsRemoteDataSource_Factory();
  }
}
