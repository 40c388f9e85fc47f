/*
 * Builds a RouletteManager from four injected parts: a Roulette, an AuthManager, an
 * ExternalProfileUseCase and a ConfigPreferenceStore. Each part comes from its own provider. get()
 * resolves all four before it calls BuzzScreenModule, so asking for a manager first does whatever
 * work those providers do.
 */
package com.zenvitec.buzzscreen.sdk.di;

import com.zenvitec.buzzscreen.sdk.auth.AuthManager;
import com.zenvitec.buzzscreen.sdk.config.ConfigPreferenceStore;
import com.zenvitec.buzzscreen.sdk.externalprofile.domain.ExternalProfileUseCase;
import com.zenvitec.buzzscreen.sdk.roulette.RouletteManager;
import com.zenvitec.buzzscreen.sdk.roulette.interactor.Roulette;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzScreenModule_ProvideRouletteManagerFactory implements Factory {
  private final Provider<Roulette> rouletteProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ExternalProfileUseCase> externalProfileUseCaseProvider;

  private final Provider<ConfigPreferenceStore> configPreferenceStoreProvider;

  /**
   * The constructor and create() take the four providers in the same order as
   * provideRouletteManager's parameters. Swapping two of them does not compile, because their
   * generic types differ.
   */
  public BuzzScreenModule_ProvideRouletteManagerFactory(Provider<Roulette> rouletteProvider,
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
    // All four providers are called on every get(), left to right, before the module method runs.
    // The factory keeps nothing between calls, so two get() calls make two module calls.
    return provideRouletteManager(rouletteProvider.get(), authManagerProvider.get(), externalProfileUseCaseProvider.get(), configPreferenceStoreProvider.get());
  }

  public static BuzzScreenModule_ProvideRouletteManagerFactory create(
      Provider<Roulette> rouletteProvider, Provider<AuthManager> authManagerProvider,
      Provider<ExternalProfileUseCase> externalProfileUseCaseProvider,
      Provider<ConfigPreferenceStore> configPreferenceStoreProvider) {
    return new BuzzScreenModule_ProvideRouletteManagerFactory(rouletteProvider, authManagerProvider, externalProfileUseCaseProvider, configPreferenceStoreProvider);
  }

  public static RouletteManager provideRouletteManager(Roulette roulette, AuthManager authManager,
      ExternalProfileUseCase externalProfileUseCase,
      ConfigPreferenceStore configPreferenceStore) {
    // A null from the module becomes a NullPointerException here.
    return (RouletteManager) Preconditions.checkNotNullFromProvides(BuzzScreenModule.INSTANCE.provideRouletteManager(roulette, authManager, externalProfileUseCase, configPreferenceStore));
  }
}
