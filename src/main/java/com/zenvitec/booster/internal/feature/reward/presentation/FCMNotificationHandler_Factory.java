/*
 * Assembles FCMNotificationHandler objects from a message renderer, the SendFCMToken use case and
 * an activity navigator. The three providers are stored at construction and resolved together in
 * get(): renderer, then token use case, then navigator. newInstance then makes the one constructor
 * call.
 */
package com.zenvitec.booster.internal.feature.reward.presentation;

import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer;
import com.zenvitec.booster.internal.feature.notification.domain.SendFCMToken;
import com.zenvitec.booster.internal.library.android.ActivityNavigator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FCMNotificationHandler_Factory implements Factory {
  private final Provider<MessageRenderer> rendererProvider;

  /**
   * This provider supplies the SendFCMToken use case object, so the handler receives that object
   * rather than a token string.
   */
  private final Provider<SendFCMToken> tokenProvider;

  private final Provider<ActivityNavigator> navigatorProvider;

  public FCMNotificationHandler_Factory(Provider<MessageRenderer> rendererProvider,
      Provider<SendFCMToken> tokenProvider, Provider<ActivityNavigator> navigatorProvider) {
    this.rendererProvider = rendererProvider;
    this.tokenProvider = tokenProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public FCMNotificationHandler get() {
    return newInstance(rendererProvider.get(), tokenProvider.get(), navigatorProvider.get());
  }

  public static FCMNotificationHandler_Factory create(Provider<MessageRenderer> rendererProvider,
      Provider<SendFCMToken> tokenProvider, Provider<ActivityNavigator> navigatorProvider) {
    return new FCMNotificationHandler_Factory(rendererProvider, tokenProvider, navigatorProvider);
  }

  /**
   * Builds a handler from parts that are already resolved, with no providers involved. The
   * argument order must match the constructor.
   */
  public static FCMNotificationHandler newInstance(MessageRenderer renderer, SendFCMToken token,
      ActivityNavigator navigator) {
    return new FCMNotificationHandler(renderer, token, navigator);
  }
}
