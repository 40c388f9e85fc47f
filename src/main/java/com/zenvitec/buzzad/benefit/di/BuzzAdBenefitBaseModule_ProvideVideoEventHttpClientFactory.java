/*
 * Supplies a VideoEventServiceApi by passing a Retrofit to
 * BuzzAdBenefitBaseModule.INSTANCE.provideVideoEventHttpClient. get() reads the Retrofit from its
 * Provider on each call and goes through the static method, so both routes apply the same null
 * check.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory
        implements Factory<VideoEventServiceApi> {
    /**
     * Not read until get() runs, so building the factory does not require a Retrofit yet.
     */
    private final Provider<Retrofit> retrofitProvider;

    public BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory(
            Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory(retrofitProvider);
    }

    /**
     * Open to callers that already hold a Retrofit. The module's return value goes through
     * Preconditions.checkNotNull.
     */
    public static VideoEventServiceApi provideVideoEventHttpClient(Retrofit retrofit) {
        // A NullPointerException is thrown here if the module returns null.
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideVideoEventHttpClient(retrofit));
    }

    @Override
    public VideoEventServiceApi get() {
        // The factory keeps no result, so each call goes back to the module.
        return provideVideoEventHttpClient(retrofitProvider.get());
    }
}
