/*
 * Fills three fields of an ExternalPointExchangeActivity that already exists. injectMembers takes
 * one value from each provider and assigns them in order: the local user data source, then the
 * user ID, then the config use case. The static inject methods let other code set a single field
 * without a whole injector.
 */
package com.zenvitec.booster.internal.feature.externalpoint.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.user.di.UserId;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ExternalPointExchangeActivity_MembersInjector implements MembersInjector<ExternalPointExchangeActivity> {
  private final Provider<LocalUserDataSource> userDataSourceProvider;

  private final Provider<String> userIdProvider;

  private final Provider<FetchBuzzBoosterConfig> fetchConfigProvider;

  public ExternalPointExchangeActivity_MembersInjector(
      Provider<LocalUserDataSource> userDataSourceProvider, Provider<String> userIdProvider,
      Provider<FetchBuzzBoosterConfig> fetchConfigProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
    this.userIdProvider = userIdProvider;
    this.fetchConfigProvider = fetchConfigProvider;
  }

  public static MembersInjector<ExternalPointExchangeActivity> create(
      Provider<LocalUserDataSource> userDataSourceProvider, Provider<String> userIdProvider,
      Provider<FetchBuzzBoosterConfig> fetchConfigProvider) {
    return new ExternalPointExchangeActivity_MembersInjector(userDataSourceProvider, userIdProvider, fetchConfigProvider);
  }

  @Override
  public void injectMembers(ExternalPointExchangeActivity instance) {
    // The data source is set through the static helper of
    // NotificationEntryActivity_MembersInjector, which accepts this activity, so that helper's
    // field assignment also applies here.
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, userDataSourceProvider.get());
    injectUserId(instance, userIdProvider.get());
    injectFetchBuzzBoosterConfig(instance, fetchConfigProvider.get());
  }

  // @UserId marks which String binding fills this field. The user ID is a plain String, so the
  // qualifier keeps it apart from other String bindings.
  @UserId
  public static void injectUserId(ExternalPointExchangeActivity instance, String userId) {
    instance.userId = userId;
  }

  // Stores the given use case directly in the activity's field, with no check on the value.
  public static void injectFetchBuzzBoosterConfig(ExternalPointExchangeActivity instance,
      FetchBuzzBoosterConfig fetchBuzzBoosterConfig) {
    instance.fetchBuzzBoosterConfig = fetchBuzzBoosterConfig;
  }
}
