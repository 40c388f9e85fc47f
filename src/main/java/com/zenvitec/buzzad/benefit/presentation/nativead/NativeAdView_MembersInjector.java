/*
 * Fills the navigator member of a NativeAdView that already exists. injectMembers pulls a
 * BuzzAdNavigator from the provider on every call and hands it to the view's setter through the
 * static helper, so the view receives whatever instance the provider yields at that moment.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NativeAdView_MembersInjector implements MembersInjector<NativeAdView> {
  private final Provider<BuzzAdNavigator> navigatorProvider;

  public NativeAdView_MembersInjector(Provider<BuzzAdNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<NativeAdView> create(Provider<BuzzAdNavigator> navigatorProvider) {
    return new NativeAdView_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(NativeAdView instance) {
    injectSetBuzzAdNavigator(instance, navigatorProvider.get());
  }

  public static void injectSetBuzzAdNavigator(NativeAdView instance,
      BuzzAdNavigator navigator) {
    instance.setBuzzAdNavigator(navigator);
  }
}
