/*
 * Dagger members injector that fills PrivacyGrantConsentDialog's postPrivacyPolicyUseCase and
 * userProfile fields from two providers. Each static inject method assigns one field, which is why
 * those fields are package-private in the dialog. injectMembers calls them in turn with a fresh
 * value from each provider.
 */
package com.zenvitec.buzzscreen.sdk.privacy;

import com.zenvitec.buzzscreen.sdk.UserProfile;
import com.zenvitec.buzzscreen.sdk.privacy.domain.PostPrivacyPolicyUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PrivacyGrantConsentDialog_MembersInjector implements MembersInjector {
  private final Provider postPrivacyPolicyUseCaseProvider;

  private final Provider userProfileProvider;

  public PrivacyGrantConsentDialog_MembersInjector(
      Provider<PostPrivacyPolicyUseCase> postPrivacyPolicyUseCaseProvider,
      Provider<UserProfile> userProfileProvider) {
    this.postPrivacyPolicyUseCaseProvider = postPrivacyPolicyUseCaseProvider;
    this.userProfileProvider = userProfileProvider;
  }

  public static MembersInjector create(
      Provider<PostPrivacyPolicyUseCase> postPrivacyPolicyUseCaseProvider,
      Provider<UserProfile> userProfileProvider) {
    return new PrivacyGrantConsentDialog_MembersInjector(postPrivacyPolicyUseCaseProvider, userProfileProvider);
  }

  public static void injectPostPrivacyPolicyUseCase(PrivacyGrantConsentDialog instance,
      PostPrivacyPolicyUseCase postPrivacyPolicyUseCase) {
    instance.postPrivacyPolicyUseCase = postPrivacyPolicyUseCase;
  }

  public static void injectUserProfile(PrivacyGrantConsentDialog instance, UserProfile userProfile) {
    instance.userProfile = userProfile;
  }

  @Override
  public void injectMembers(Object instance) {
    // The untyped entry point casts and delegates, so passing any other type throws
    // ClassCastException.
    injectMembers((PrivacyGrantConsentDialog) instance);
  }

  public void injectMembers(PrivacyGrantConsentDialog instance) {
    // The use case is set before the user profile, and each provider is read once per injection.
    injectPostPrivacyPolicyUseCase(instance, (PostPrivacyPolicyUseCase) postPrivacyPolicyUseCaseProvider.get());
    injectUserProfile(instance, (UserProfile) userProfileProvider.get());
  }
}
