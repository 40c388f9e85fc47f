/*
 * Supplies PostRewardParamsMapper objects, which need no dependencies: create() returns one shared
 * factory, and each get() builds a fresh mapper through newInstance.
 */
package com.zenvitec.buzzscreen.sdk.reward.data.mapper;

import dagger.internal.Factory;

public final class PostRewardParamsMapper_Factory implements Factory {
  @Override
  public PostRewardParamsMapper get() {
    return newInstance();
  }

  public static PostRewardParamsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /** Proxies {@link PostRewardParamsMapper#PostRewardParamsMapper()}. */
  public static PostRewardParamsMapper newInstance() {
    return new PostRewardParamsMapper();
  }

  /**
   * Java class initialization defers building the shared factory until create() first reads
   * INSTANCE.
   */
  private abstract static class InstanceHolder {
    private static final PostRewardParamsMapper_Factory INSTANCE = new PostRewardParamsMapper_Factory();
  }
}
