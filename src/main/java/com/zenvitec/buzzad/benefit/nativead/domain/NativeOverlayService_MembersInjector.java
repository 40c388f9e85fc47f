/*
 * Fills the two injectable fields of a NativeOverlayService for Dagger: the constructor keeps one
 * Provider per dependency, and injectMembers asks each provider for a value and passes it to the
 * matching static setter, which writes it straight into the service's field. The static setters
 * can also be called on their own to set a single field.
 */
package com.zenvitec.buzzad.benefit.nativead.domain;

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestPriorityContentUseCase;
import com.zenvitec.buzzad.benefit.core.io.DataStore;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NativeOverlayService_MembersInjector implements MembersInjector<NativeOverlayService> {
    private final Provider<RequestPriorityContentUseCase> requestPriorityContentUseCaseProvider;
    private final Provider<DataStore> dataStoreProvider;
    
    public NativeOverlayService_MembersInjector(Provider<RequestPriorityContentUseCase> requestPriorityContentUseCaseProvider, Provider<DataStore> dataStoreProvider) {
        this.requestPriorityContentUseCaseProvider = requestPriorityContentUseCaseProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    public static MembersInjector<NativeOverlayService> create(Provider<RequestPriorityContentUseCase> requestPriorityContentUseCaseProvider, Provider<DataStore> dataStoreProvider) {
        return new NativeOverlayService_MembersInjector(requestPriorityContentUseCaseProvider, dataStoreProvider);
    }

    public static void injectRequestPriorityContentUseCase(NativeOverlayService instance,
            RequestPriorityContentUseCase requestPriorityContentUseCase) {
        instance.requestPriorityContentUseCase = requestPriorityContentUseCase;
    }

    public static void injectDataStore(NativeOverlayService instance,
            DataStore dataStore) {
        instance.dataStore = dataStore;
    }

    /**
     * Sets the use case before the data store, and reads each provider once per call, so whether
     * the service gets a shared or a new object depends on how those providers are bound.
     */
    public void injectMembers(NativeOverlayService instance) {
        injectRequestPriorityContentUseCase(instance, requestPriorityContentUseCaseProvider.get());
        injectDataStore(instance, dataStoreProvider.get());
    }
}
