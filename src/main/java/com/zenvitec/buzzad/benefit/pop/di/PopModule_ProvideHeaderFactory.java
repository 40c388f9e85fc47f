/*
 * Exposes PopModule.provideHeader through the Factory interface, producing a map of strings from a
 * BuzzAdBenefitCore. get() reads the core provider on each call. The static method forwards it to
 * the module and throws only when the map is null; an empty map passes through.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopModule_ProvideHeaderFactory implements Factory {
    private final PopModule module;

    private final Provider<BuzzAdBenefitCore> coreProvider;

    public PopModule_ProvideHeaderFactory(PopModule module, Provider<BuzzAdBenefitCore> coreProvider) {
        this.module = module;
        this.coreProvider = coreProvider;
    }

    public static PopModule_ProvideHeaderFactory create(PopModule module,
            Provider<BuzzAdBenefitCore> coreProvider) {
        return new PopModule_ProvideHeaderFactory(module, coreProvider);
    }

    public static Map<String, String> provideHeader(PopModule instance, BuzzAdBenefitCore core) {
        return Preconditions.checkNotNullFromProvides(instance.provideHeader(core));
    }

    @Override
    public Map<String, String> get() {
        return PopModule_ProvideHeaderFactory.provideHeader(this.module, this.coreProvider.get());
    }
}
