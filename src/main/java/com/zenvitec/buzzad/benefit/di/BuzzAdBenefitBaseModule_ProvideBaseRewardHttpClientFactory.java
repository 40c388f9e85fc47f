/*
 * Supplies a BaseRewardServiceApi by passing a Retrofit to provideBaseRewardHttpClient on the
 * BuzzAdBenefitBaseModule singleton. get() takes the Retrofit from its Provider on every call and
 * goes through the static method, so both routes share the same null check.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class BuzzAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory
        implements Factory<BaseRewardServiceApi> {
    /**
     * This is read on every get(). The factory keeps no reference to the Retrofit or to the API
     * object it returns.
     */
    private final Provider<Retrofit> retrofitProvider;

    public BuzzAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory(
            Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static BuzzAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory create(
            Provider<Retrofit> retrofitProvider) {
        return new BuzzAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory(retrofitProvider);
    }

    /**
     * This is the same path get() uses. It is open to callers that already have a Retrofit, and
     * the module's result goes through Preconditions.checkNotNull.
     */
    public static BaseRewardServiceApi provideBaseRewardHttpClient(Retrofit retrofit) {
        // If the module returns null, this throws a NullPointerException, so callers never receive
        // a null API.
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideBaseRewardHttpClient(retrofit));
    }

    @Override
    public BaseRewardServiceApi get() {
        // The API object is built again on each call unless the module method itself reuses one.
        return provideBaseRewardHttpClient(retrofitProvider.get());
    }
}
