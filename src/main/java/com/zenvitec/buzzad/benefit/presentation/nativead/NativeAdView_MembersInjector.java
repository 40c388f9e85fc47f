package com.zenvitec.buzzad.benefit.presentation.nativead;

import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;

import javax.inject.Provider;

import oe.a_2;

public final class NativeAdView_MembersInjector implements a_2<NativeAdView> {
  private final Provider<BuzzAdNavigator> navigatorProvider;

  public NativeAdView_MembersInjector(Provider<BuzzAdNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static a_2<NativeAdView> create(Provider<BuzzAdNavigator> navigatorProvider) {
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
