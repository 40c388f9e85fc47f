/*
 * Provides an Android SharedPreferences by passing a Context and a name to
 * BuzzAdBenefitBaseModule.INSTANCE.provideSharedPreferences. get() reads both Providers each time
 * it is called and calls the static method, which rejects a null result. The name Provider decides
 * which preferences the module receives, so two factories given different names can lead to
 * different SharedPreferences.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory
        implements Factory<SharedPreferences> {
    /**
     * This is read before the name on each get().
     */
    private final Provider<Context> contextProvider;

    /**
     * Any String Provider is accepted here. The factory passes the name through without checking
     * it.
     */
    private final Provider<String> nameProvider;

    public BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory(
            Provider<Context> contextProvider, Provider<String> nameProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
    }

    public static BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory create(
            Provider<Context> contextProvider, Provider<String> nameProvider) {
        return new BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory(
                contextProvider, nameProvider);
    }

    /**
     * The arguments stay in the order context, then name, to match the module method. The result
     * goes through Preconditions.checkNotNull.
     */
    public static SharedPreferences provideSharedPreferences(Context context, String name) {
        // A null context or name is passed on unchanged. Only the module's return value is checked
        // for null.
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideSharedPreferences(context, name));
    }

    @Override
    public SharedPreferences get() {
        // Both Providers are read again on every call, so nothing from an earlier call is reused
        // here.
        return provideSharedPreferences(contextProvider.get(), nameProvider.get());
    }
}
