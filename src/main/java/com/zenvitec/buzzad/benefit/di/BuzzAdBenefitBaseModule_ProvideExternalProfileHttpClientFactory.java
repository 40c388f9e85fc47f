/*
 * Supplies an ExternalProfileServiceApi by passing a Retrofit to
 * BuzzAdBenefitBaseModule.INSTANCE.provideExternalProfileHttpClient. get() reads the Retrofit from
 * its Provider on each call and uses the static method, so both paths apply the same null check.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class BuzzAdBenefitBaseModule_ProvideExternalProfileHttpClientFactory
        implements Factory<ExternalProfileServiceApi> {
    /**
     * Kept unresolved until get() runs, so creating the factory does not require a Retrofit.
     */
    private final Provider<Retrofit> retrofitProvider;

    public BuzzAdBenefitBaseModule_ProvideExternalProfileHttpClientFactory(
            Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static BuzzAdBenefitBaseModule_ProvideExternalProfileHttpClientFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new BuzzAdBenefitBaseModule_ProvideExternalProfileHttpClientFactory(retrofitProvider);
    }

    /**
     * Callers holding a Retrofit can use this directly. The module's result is passed through
     * Preconditions.checkNotNull.
     */
    public static ExternalProfileServiceApi provideExternalProfileHttpClient(Retrofit retrofit) {
        // If the module returns null, a NullPointerException is thrown here.
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideExternalProfileHttpClient(retrofit));
    }

    @Override
    public ExternalProfileServiceApi get() {
        // Each call builds or fetches a new API object through the module, and no result is kept
        // in this factory.
        return provideExternalProfileHttpClient(retrofitProvider.get());
    }
}
