/*
 * Supplies a CampaignEventServiceApi by passing a Retrofit from its Provider to
 * BuzzAdBenefitBaseModule.INSTANCE.provideCampaignEventHttpClient. get() and the static method
 * take the same route, so both reject a null result in the same way.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class BuzzAdBenefitBaseModule_ProvideCampaignEventHttpClientFactory
        implements Factory<CampaignEventServiceApi> {
    /**
     * Not read until get() runs, so building this factory does not yet require a Retrofit.
     */
    private final Provider<Retrofit> retrofitProvider;

    public BuzzAdBenefitBaseModule_ProvideCampaignEventHttpClientFactory(
            Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static BuzzAdBenefitBaseModule_ProvideCampaignEventHttpClientFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new BuzzAdBenefitBaseModule_ProvideCampaignEventHttpClientFactory(retrofitProvider);
    }

    /**
     * Usable without a Provider when a Retrofit is already at hand. The module's return value goes
     * through Preconditions.checkNotNull before it reaches the caller.
     */
    public static CampaignEventServiceApi provideCampaignEventHttpClient(Retrofit retrofit) {
        // A null return from the module is turned into a NullPointerException at this point.
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideCampaignEventHttpClient(retrofit));
    }

    @Override
    public CampaignEventServiceApi get() {
        // Nothing is cached: the Retrofit is fetched and the module is asked again on every call.
        return provideCampaignEventHttpClient(retrofitProvider.get());
    }
}
