/*
 * Fills the four use-case fields of a BuzzCovi object from injected providers. The constructor or
 * the static create stores one provider per field. injectMembers then calls get on each provider
 * in a fixed order: video ad, video view, apply status, update status. Each result goes to a
 * static setter that writes the field directly. Nothing is cached here, so every injectMembers
 * call asks each provider again, and whether the same object comes back depends on how that
 * provider was built.
 */
package com.zenvitec.lib.covi;

import android.content.Context;

import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoAdUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoViewUseCase;
import com.zenvitec.lib.covi.internal.domain.use_case.UpdatePersistentVideoStatusUseCase;

import javax.inject.Provider;

import kr.co.covi.coviad.view.CoviAdPlayerView;

import dagger.MembersInjector;

public final class BuzzCovi_MembersInjector implements MembersInjector {
  /**
   * One provider per injected field, all final and set only in the constructor, so an injector
   * keeps the same sources for its whole life.
   */
  public final Provider<LoadVideoAdUseCase> loadVideoAdUseCaseProvider;

  /**
   * The type arguments fix the view use case to the Android Context and CoviAdPlayerView, matching
   * the field it fills on BuzzCovi.
   */
  public final Provider<LoadVideoViewUseCase<Context, CoviAdPlayerView>> loadVideoViewUseCaseProvider;

  public final Provider<ApplyPersistentVideoStatusUseCase> applyPersistentVideoStatusUseCaseProvider;

  public final Provider<UpdatePersistentVideoStatusUseCase> updatePersistentVideoStatusUseCaseProvider;

  public BuzzCovi_MembersInjector(
      Provider<LoadVideoAdUseCase> loadVideoAdUseCaseProvider,
      Provider<LoadVideoViewUseCase<Context, CoviAdPlayerView>> loadVideoViewUseCaseProvider,
      Provider<ApplyPersistentVideoStatusUseCase> applyPersistentVideoStatusUseCaseProvider,
      Provider<UpdatePersistentVideoStatusUseCase> updatePersistentVideoStatusUseCaseProvider) {
    this.loadVideoAdUseCaseProvider = loadVideoAdUseCaseProvider;
    this.loadVideoViewUseCaseProvider = loadVideoViewUseCaseProvider;
    this.applyPersistentVideoStatusUseCaseProvider = applyPersistentVideoStatusUseCaseProvider;
    this.updatePersistentVideoStatusUseCaseProvider = updatePersistentVideoStatusUseCaseProvider;
  }

  /**
   * Returns a new injector typed as the raw MembersInjector interface. No provider is checked for
   * null here, so a null provider fails only later, when injectMembers calls get on it.
   */
  public static MembersInjector create(
      Provider<LoadVideoAdUseCase> loadVideoAdUseCaseProvider,
      Provider<LoadVideoViewUseCase<Context, CoviAdPlayerView>> loadVideoViewUseCaseProvider,
      Provider<ApplyPersistentVideoStatusUseCase> applyPersistentVideoStatusUseCaseProvider,
      Provider<UpdatePersistentVideoStatusUseCase> updatePersistentVideoStatusUseCaseProvider) {
    return new BuzzCovi_MembersInjector(loadVideoAdUseCaseProvider, loadVideoViewUseCaseProvider, applyPersistentVideoStatusUseCaseProvider, updatePersistentVideoStatusUseCaseProvider);
  }

  /**
   * Entry point for the raw interface. Anything that is not a BuzzCovi throws ClassCastException.
   * A null passes the cast, the first provider is still asked for its value, and the first field
   * write then throws NullPointerException.
   */
  public void injectMembers(Object instance) {
    injectMembers((BuzzCovi) instance);
  }

  /**
   * Each get runs just before its own field is written. If a provider throws, the fields written
   * before it stay set and the later fields keep their old values.
   */
  public void injectMembers(BuzzCovi instance) {
    injectLoadVideoAdUseCase(instance, loadVideoAdUseCaseProvider.get());
    injectLoadVideoViewUseCase(instance, loadVideoViewUseCaseProvider.get());
    injectApplyPersistentVideoStatusUseCase(instance, applyPersistentVideoStatusUseCaseProvider.get());
    injectUpdatePersistentVideoStatusUseCase(instance, updatePersistentVideoStatusUseCaseProvider.get());
  }

  /**
   * The static setters write the BuzzCovi field directly with no null check, so passing null
   * clears it; they can be called alone without any provider.
   */
  public static void injectLoadVideoAdUseCase(BuzzCovi instance,
      LoadVideoAdUseCase loadVideoAdUseCase) {
    instance.loadVideoAdUseCase = loadVideoAdUseCase;
  }

  public static void injectLoadVideoViewUseCase(BuzzCovi instance,
      LoadVideoViewUseCase<Context, CoviAdPlayerView> loadVideoViewUseCase) {
    instance.loadVideoViewUseCase = loadVideoViewUseCase;
  }

  public static void injectApplyPersistentVideoStatusUseCase(BuzzCovi instance,
      ApplyPersistentVideoStatusUseCase applyPersistentVideoStatusUseCase) {
    instance.applyPersistentVideoStatusUseCase = applyPersistentVideoStatusUseCase;
  }

  public static void injectUpdatePersistentVideoStatusUseCase(BuzzCovi instance,
      UpdatePersistentVideoStatusUseCase updatePersistentVideoStatusUseCase) {
    instance.updatePersistentVideoStatusUseCase = updatePersistentVideoStatusUseCase;
  }
}
