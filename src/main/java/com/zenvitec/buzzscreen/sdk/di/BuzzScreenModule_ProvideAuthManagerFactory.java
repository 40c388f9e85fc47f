/*
 * Builds an AuthManager by taking a Context, a Retrofit instance and a String from three providers
 * and passing them to BuzzScreenModule's provider method. The factory stores only the providers,
 * so every get() call queries all three again and calls the module again.
 */
package com.zenvitec.buzzscreen.sdk.di;

import android.content.Context;

import com.zenvitec.buzzscreen.sdk.auth.AuthManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class BuzzScreenModule_ProvideAuthManagerFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<String> stringProvider;

  public BuzzScreenModule_ProvideAuthManagerFactory(Provider<Context> contextProvider,
      Provider<Retrofit> retrofitProvider, Provider<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.retrofitProvider = retrofitProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public AuthManager get() {
    // Java evaluates arguments left to right, so the context provider is asked first, then
    // Retrofit, then the string. An exception from any provider leaves get() before the module is
    // reached.
    return provideAuthManager(contextProvider.get(), retrofitProvider.get(), stringProvider.get());
  }

  public static BuzzScreenModule_ProvideAuthManagerFactory create(
      Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider,
      Provider<String> stringProvider) {
    return new BuzzScreenModule_ProvideAuthManagerFactory(contextProvider, retrofitProvider, stringProvider);
  }

  public static AuthManager provideAuthManager(Context context, Retrofit retrofit, String string) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so no
    // caller receives a null AuthManager.
    return (AuthManager) Preconditions.checkNotNullFromProvides(BuzzScreenModule.INSTANCE.provideAuthManager(context, retrofit, string));
  }
}
