/*
 * Supplies PrivacyPolicyTranslationMapper, which needs no dependencies. get() returns a new mapper
 * each time, while create() always returns the single factory held in InstanceHolder.
 */
package com.zenvitec.buzzscreen.sdk.privacy.data.mapper;

import dagger.internal.Factory;

public final class PrivacyPolicyTranslationMapper_Factory implements Factory<PrivacyPolicyTranslationMapper> {
  @Override
  public PrivacyPolicyTranslationMapper get() {
    return newInstance();
  }

  public static PrivacyPolicyTranslationMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrivacyPolicyTranslationMapper newInstance() {
    return new PrivacyPolicyTranslationMapper();
  }

  /**
   * The nested holder delays creating the factory until create() first runs, and Java class
   * initialization ensures it is created only once.
   */
  private static final class InstanceHolder {
    private static final PrivacyPolicyTranslationMapper_Factory INSTANCE = new PrivacyPolicyTranslationMapper_Factory();
  }
}
