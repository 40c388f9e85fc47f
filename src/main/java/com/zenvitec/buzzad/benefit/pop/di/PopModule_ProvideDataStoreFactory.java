/*
 * Exposes PopModule.provideDataStore through the Factory interface. get() reads the context and
 * string providers on every call, and the static method forwards both to the module and rejects a
 * null DataStore. DaggerPopComponent calls the static method directly each time it needs a
 * DataStore, passing its stored context and data store key.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopModule_ProvideDataStoreFactory implements Factory {
    private final PopModule module;

    private final Provider<Context> contextProvider;

    private final Provider<String> stringProvider;

    public PopModule_ProvideDataStoreFactory(PopModule module, Provider<Context> contextProvider,
            Provider<String> stringProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
    }

    public static PopModule_ProvideDataStoreFactory create(PopModule module,
            Provider<Context> contextProvider, Provider<String> stringProvider) {
        return new PopModule_ProvideDataStoreFactory(module, contextProvider, stringProvider);
    }

    public static DataStore provideDataStore(PopModule instance, Context context,
            String dataStoreKey) {
        // Throws when the module returns null; any non-null store is returned unchanged.
        return Preconditions.checkNotNullFromProvides(instance.provideDataStore(context, dataStoreKey));
    }

    @Override
    public DataStore get() {
        return PopModule_ProvideDataStoreFactory.provideDataStore(this.module, this.contextProvider.get(), this.stringProvider.get());
    }
}
