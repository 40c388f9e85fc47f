/*
 * Dagger factory that assembles an AllocationV1RepositoryImpl from a data source and an
 * AllocationParamsMapper, both obtained from providers. The data source is requested through the
 * AllocationV1DataSource interface, so the binding decides which implementation is used. Every
 * get() resolves both providers and returns a fresh repository.
 */
package com.zenvitec.buzzscreen.sdk.allocation.data.repository;

import com.zenvitec.buzzscreen.sdk.allocation.data.datasource.AllocationV1DataSource;
import com.zenvitec.buzzscreen.sdk.allocation.data.mapper.AllocationParamsMapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AllocationV1RepositoryImpl_Factory implements Factory {
    private final Provider<AllocationV1DataSource> dataSourceProvider;

    private final Provider<AllocationParamsMapper> mapperProvider;

    public AllocationV1RepositoryImpl_Factory(Provider<AllocationV1DataSource> dataSourceProvider,
            Provider<AllocationParamsMapper> mapperProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public AllocationV1RepositoryImpl get() {
        return newInstance(dataSourceProvider.get(), mapperProvider.get());
    }

    /**
     * Stores the providers without resolving them; resolution happens on each get() call.
     */
    public static AllocationV1RepositoryImpl_Factory create(
            Provider<AllocationV1DataSource> dataSourceProvider,
            Provider<AllocationParamsMapper> mapperProvider) {
        return new AllocationV1RepositoryImpl_Factory(dataSourceProvider, mapperProvider);
    }

    /** Proxies {@link AllocationV1RepositoryImpl#AllocationV1RepositoryImpl(AllocationV1DataSource, AllocationParamsMapper)}. */
    public static AllocationV1RepositoryImpl newInstance(AllocationV1DataSource dataSource,
            AllocationParamsMapper mapper) {
        return new AllocationV1RepositoryImpl(dataSource, mapper);
    }
}
