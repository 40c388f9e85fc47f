/*
 * Hands out the module's Gson through a factory that needs no inputs, so one shared factory object
 * serves every caller of create().
 */
package com.zenvitec.buzzad.benefit.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideGsonFactory implements Factory<Gson> {
    public BuzzAdBenefitBaseModule_ProvideGsonFactory() {
    }

    public static BuzzAdBenefitBaseModule_ProvideGsonFactory create() {
        // Always returns the same shared factory. It never creates a new one.
        return BuzzAdBenefitBaseModule_ProvideGsonFactory.InstanceHolder.INSTANCE;
    }

    public static Gson provideGson() {
        return Preconditions.checkNotNull(
                BuzzAdBenefitBaseModule.INSTANCE.provideGson());
    }

    @Override
    public Gson get() {
        // The module is asked again on every call. Whether the Gson is shared depends on
        // provideGson itself.
        return provideGson();
    }

    /**
     * Holder idiom: INSTANCE is built once, when create() first touches this class. The JVM
     * guarantees that class initialization runs only once, even across threads.
     */
    private abstract static class InstanceHolder {
        private static final BuzzAdBenefitBaseModule_ProvideGsonFactory INSTANCE = new BuzzAdBenefitBaseModule_ProvideGsonFactory();
    }
}
