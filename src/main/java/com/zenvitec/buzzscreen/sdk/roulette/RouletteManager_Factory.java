/*
 * Builds RouletteManager objects from four providers: a Roulette, an AuthManager, an
 * ExternalProfileUseCase and a ConfigPreferenceStore. The providers are kept in fields set by the
 * constructor or by create(). get() asks each one for a value and passes the four to newInstance,
 * which calls the RouletteManager constructor. The providers are the only state kept, so calls to
 * get() are independent of one another.
 */
package com.zenvitec.buzzscreen.sdk.roulette;

import com.zenvitec.buzzscreen.sdk.auth.AuthManager;
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore;
import com.zenvitec.buzzscreen.sdk.externalprofile.domain.ExternalProfileUseCase;
import com.zenvitec.buzzscreen.sdk.roulette.interactor.Roulette;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RouletteManager_Factory implements Factory {
  private final Provider<Roulette> rouletteProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ExternalProfileUseCase> externalProfileUseCaseProvider;

  private final Provider<ConfigPreferenceStore> configPreferenceStoreProvider;

  public RouletteManager_Factory(
      Provider<Roulette> rouletteProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ExternalProfileUseCase> externalProfileUseCaseProvider,
      Provider<ConfigPreferenceStore> configPreferenceStoreProvider) {
    this.rouletteProvider = rouletteProvider;
    this.authManagerProvider = authManagerProvider;
    this.externalProfileUseCaseProvider = externalProfileUseCaseProvider;
    this.configPreferenceStoreProvider = configPreferenceStoreProvider;
  }

  @Override
  public RouletteManager get() {
    // Arguments are fetched in the same order as the constructor's parameters. If a provider
    // throws here, the build stops before RouletteManager's constructor runs, and no later
    // provider is asked, because Java evaluates arguments left to right.
    return newInstance(
        rouletteProvider.get(),
        authManagerProvider.get(),
        externalProfileUseCaseProvider.get(),
        configPreferenceStoreProvider.get());
  }

  /**
   * create() does nothing beyond the constructor, so a caller can build the factory either way.
   */
  public static RouletteManager_Factory create(
      Provider<Roulette> rouletteProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ExternalProfileUseCase> externalProfileUseCaseProvider,
      Provider<ConfigPreferenceStore> configPreferenceStoreProvider) {
    return new RouletteManager_Factory(
        rouletteProvider,
        authManagerProvider,
        externalProfileUseCaseProvider,
        configPreferenceStoreProvider);
  }

  /** Proxies {@link RouletteManager#RouletteManager(Roulette, AuthManager, ExternalProfileUseCase, ConfigPreferenceStore)}. */
  public static RouletteManager newInstance(
      Roulette roulette,
      AuthManager authManager,
      ExternalProfileUseCase externalProfileUseCase,
      ConfigPreferenceStore configPreferenceStore) {
    return new RouletteManager(roulette, authManager, externalProfileUseCase, configPreferenceStore);
  }
}
