/*
 * Dagger factory that builds an AllocationV1DataSourceRetrofit from an AllocationV1HttpClient and
 * a ParamsBuilder. Each get() asks both providers for a value and passes them to the constructor.
 * Whether those dependencies are shared therefore depends on how the providers are scoped, not on
 * this class.
 */
package com.zenvitec.buzzscreen.sdk.allocation.data.datasource;

import com.zenvitec.buzzcore.utils.params.ParamsBuilder;
import com.zenvitec.buzzscreen.sdk.allocation.network.AllocationV1HttpClient;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AllocationV1DataSourceRetrofit_Factory implements Factory {
    private final Provider<AllocationV1HttpClient> clientProvider;

    private final Provider<ParamsBuilder> paramsBuilderProvider;

    public AllocationV1DataSourceRetrofit_Factory(Provider<AllocationV1HttpClient> clientProvider,
            Provider<ParamsBuilder> paramsBuilderProvider) {
        this.clientProvider = clientProvider;
        this.paramsBuilderProvider = paramsBuilderProvider;
    }

    @Override
    public AllocationV1DataSourceRetrofit get() {
        // Resolves the client first and then the params builder on every call, and returns a new
        // data source each time.
        return newInstance(clientProvider.get(), paramsBuilderProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get() is called.
     */
    public static AllocationV1DataSourceRetrofit_Factory create(
            Provider<AllocationV1HttpClient> clientProvider,
            Provider<ParamsBuilder> paramsBuilderProvider) {
        return new AllocationV1DataSourceRetrofit_Factory(clientProvider, paramsBuilderProvider);
    }

    /** Proxies {@link AllocationV1DataSourceRetrofit#AllocationV1DataSourceRetrofit(AllocationV1HttpClient, ParamsBuilder)}. */
    public static AllocationV1DataSourceRetrofit newInstance(AllocationV1HttpClient client,
            ParamsBuilder paramsBuilder) {
        return new AllocationV1DataSourceRetrofit(client, paramsBuilder);
    }
}
