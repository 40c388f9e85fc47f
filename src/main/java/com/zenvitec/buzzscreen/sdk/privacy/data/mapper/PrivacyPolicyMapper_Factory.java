/*
 * Builds PrivacyPolicyMapper around a PrivacyPolicyTranslationMapper. get() takes one translation
 * mapper from the provider and hands it to newInstance(), which calls the constructor, so each
 * call yields a new mapper.
 */
package com.zenvitec.buzzscreen.sdk.privacy.data.mapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PrivacyPolicyMapper_Factory implements Factory<PrivacyPolicyMapper> {
  private final Provider<PrivacyPolicyTranslationMapper> mapperProvider;

  public PrivacyPolicyMapper_Factory(Provider<PrivacyPolicyTranslationMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PrivacyPolicyMapper get() {
    return newInstance(mapperProvider.get());
  }

  public static PrivacyPolicyMapper_Factory create(Provider<PrivacyPolicyTranslationMapper> mapperProvider) {
    return new PrivacyPolicyMapper_Factory(mapperProvider);
  }

  public static PrivacyPolicyMapper newInstance(PrivacyPolicyTranslationMapper mapper) {
    return new PrivacyPolicyMapper(mapper);
  }
}
