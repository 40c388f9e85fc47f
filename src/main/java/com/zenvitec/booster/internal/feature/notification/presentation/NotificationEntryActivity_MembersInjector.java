/*
 * Sets the localUserDataSource field on an existing NotificationEntryActivity. It pulls the value
 * from the held provider each time injectMembers runs, and the static helper performs the actual
 * field write.
 */
package com.zenvitec.booster.internal.feature.notification.presentation;

import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NotificationEntryActivity_MembersInjector implements MembersInjector {
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  public NotificationEntryActivity_MembersInjector(
      Provider<LocalUserDataSource> localUserDataSourceProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
  }

  public static MembersInjector create(
      Provider<LocalUserDataSource> localUserDataSourceProvider) {
    return new NotificationEntryActivity_MembersInjector(localUserDataSourceProvider);
  }

  public void injectMembers(Object instance) {
    // This is the untyped entry point; any object that is not a NotificationEntryActivity makes
    // the cast throw ClassCastException.
    injectMembers((NotificationEntryActivity) instance);
  }

  public void injectMembers(NotificationEntryActivity instance) {
    injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
  }

  /**
   * The helper takes the DestroyableAppCompatActivity supertype because the field is reached
   * through that type. It can therefore fill the field on any instance of that type, not only on
   * NotificationEntryActivity, and the field must stay visible from this package.
   */
  public static void injectLocalUserDataSource(DestroyableAppCompatActivity instance,
      LocalUserDataSource localUserDataSource) {
    instance.localUserDataSource = localUserDataSource;
  }
}
