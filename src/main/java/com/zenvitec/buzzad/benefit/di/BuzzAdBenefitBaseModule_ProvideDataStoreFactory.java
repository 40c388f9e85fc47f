/*
 * Produces a DataStore from a Context and a name by delegating to
 * BuzzAdBenefitBaseModule.INSTANCE.provideDataStore. Both Providers are read on every get(), the
 * context first, and the result is checked for null before it is returned.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideDataStoreFactory
        implements Factory<DataStore> {
    private final Provider<Context> contextProvider;

    /**
     * Any String Provider fits this slot. The name it yields is passed unchanged to the module.
     */
    private final Provider<String> nameProvider;

    public BuzzAdBenefitBaseModule_ProvideDataStoreFactory(
            Provider<Context> contextProvider, Provider<String> nameProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
    }

    public static BuzzAdBenefitBaseModule_ProvideDataStoreFactory create(
            Provider<Context> contextProvider, Provider<String> nameProvider) {
        return new BuzzAdBenefitBaseModule_ProvideDataStoreFactory(
                contextProvider, nameProvider);
    }

    /**
     * Only the module's result is checked for null here. A null context or name is passed on as it
     * is.
     */
    public static DataStore provideDataStore(Context context, String name) {
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideDataStore(context, name));
    }

    @Override
    public DataStore get() {
        // Each call reads both Providers again, so a Provider that changes what it returns leads
        // to a DataStore built from different inputs.
        return provideDataStore(contextProvider.get(), nameProvider.get());
    }
}
