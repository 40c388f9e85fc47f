/*
 * Exposes PopModule.provideCustomPreviewMessageHttpClient through the Factory interface. get()
 * reads the Retrofit provider on each call and passes the result to the static method, which
 * forwards it to the module and rejects a null client. DaggerPopComponent calls the static method
 * directly with its stored Retrofit and never builds this factory.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class PopModule_ProvideCustomPreviewMessageHttpClientFactory implements Factory {
    private final PopModule module;

    private final Provider<Retrofit> retrofitProvider;

    public PopModule_ProvideCustomPreviewMessageHttpClientFactory(PopModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static PopModule_ProvideCustomPreviewMessageHttpClientFactory create(PopModule module,
            Provider<Retrofit> retrofitProvider) {
        return new PopModule_ProvideCustomPreviewMessageHttpClientFactory(module, retrofitProvider);
    }

    public static CustomPreviewMessageHttpClient provideCustomPreviewMessageHttpClient(
            PopModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideCustomPreviewMessageHttpClient(retrofit));
    }

    @Override
    public CustomPreviewMessageHttpClient get() {
        // A new Retrofit lookup and a new module call happen every time, so nothing ties
        // successive clients together here.
        return PopModule_ProvideCustomPreviewMessageHttpClientFactory.provideCustomPreviewMessageHttpClient(this.module, this.retrofitProvider.get());
    }
}
