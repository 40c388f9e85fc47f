/*
 * Fills the two package-visible fields of PrivacyRevokeConsentDialog from providers through the
 * dagger MembersInjector interface. create() builds an injector from the two providers.
 * injectMembers() takes one value from each provider and assigns it through the static helpers,
 * which can also be called directly with ready-made instances.
 */
package com.zenvitec.buzzscreen.sdk.privacy;

import com.zenvitec.buzzscreen.sdk.privacy.domain.PostPrivacyPolicyUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PrivacyRevokeConsentDialog_MembersInjector implements MembersInjector<PrivacyRevokeConsentDialog> {
  private final Provider<PrivacyManager> privacyManagerProvider;

  private final Provider<PostPrivacyPolicyUseCase> postPrivacyPolicyUseCaseProvider;

  public PrivacyRevokeConsentDialog_MembersInjector(
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<PostPrivacyPolicyUseCase> postPrivacyPolicyUseCaseProvider) {
    this.privacyManagerProvider = privacyManagerProvider;
    this.postPrivacyPolicyUseCaseProvider = postPrivacyPolicyUseCaseProvider;
  }

  public static MembersInjector<PrivacyRevokeConsentDialog> create(
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<PostPrivacyPolicyUseCase> postPrivacyPolicyUseCaseProvider) {
    return new PrivacyRevokeConsentDialog_MembersInjector(privacyManagerProvider, postPrivacyPolicyUseCaseProvider);
  }

  /**
   * Each call asks both providers for a value, so whether the dialog shares instances with other
   * users depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(PrivacyRevokeConsentDialog instance) {
    injectPrivacyManager(instance, privacyManagerProvider.get());
    injectPostPrivacyPolicyUseCase(instance, postPrivacyPolicyUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, which works because the field is package-private and this class is
   * in the same package.
   */
  public static void injectPrivacyManager(PrivacyRevokeConsentDialog instance,
      PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }

  public static void injectPostPrivacyPolicyUseCase(PrivacyRevokeConsentDialog instance,
      PostPrivacyPolicyUseCase postPrivacyPolicyUseCase) {
    instance.postPrivacyPolicyUseCase = postPrivacyPolicyUseCase;
  }
}
