/*
 * Builds FetchInAppMessages use cases from an InAppMessageRepository provider. Each get() pulls
 * one repository and wraps it in a new use case.
 */
package com.zenvitec.booster.internal.feature.inappmessage.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchInAppMessages_Factory implements Factory<FetchInAppMessages> {
  private final Provider<InAppMessageRepository> inAppMessageRepositoryProvider;

  public FetchInAppMessages_Factory(
      Provider<InAppMessageRepository> inAppMessageRepositoryProvider) {
    this.inAppMessageRepositoryProvider = inAppMessageRepositoryProvider;
  }

  @Override
  public FetchInAppMessages get() {
    // The repository type requested here is InAppMessageRepository, so whichever implementation
    // the graph binds to it is what the use case receives.
    return newInstance(inAppMessageRepositoryProvider.get());
  }

  public static FetchInAppMessages_Factory create(
      Provider<InAppMessageRepository> inAppMessageRepositoryProvider) {
    return new FetchInAppMessages_Factory(inAppMessageRepositoryProvider);
  }

  public static FetchInAppMessages newInstance(InAppMessageRepository inAppMessageRepository) {
    return new FetchInAppMessages(inAppMessageRepository);
  }
}
