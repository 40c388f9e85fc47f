/*
 * Exposes PopModule.provideCheckLoginActionFactory through the Factory interface. An instance
 * holds the module and three providers. Each get() call pulls a fresh value from each provider and
 * passes them to the static method, which forwards them to the module and throws if the module
 * returns null. The static method can also be called directly with ready values, bypassing the
 * providers.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopModule_ProvideCheckLoginActionFactoryFactory implements Factory {
    private final PopModule module;

    private final Provider<Context> contextProvider;

    /**
     * Its value is passed to the module as the unitId argument.
     */
    private final Provider<String> stringProvider;

    private final Provider<BuzzAdBenefitBaseConfig> configProvider;

    public PopModule_ProvideCheckLoginActionFactoryFactory(PopModule module,
            Provider<Context> contextProvider,
            Provider<String> stringProvider,
            Provider<BuzzAdBenefitBaseConfig> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.stringProvider = stringProvider;
        this.configProvider = configProvider;
    }

    public static PopModule_ProvideCheckLoginActionFactoryFactory create(PopModule module,
            Provider<Context> contextProvider, Provider<String> stringProvider,
            Provider<BuzzAdBenefitBaseConfig> configProvider) {
        return new PopModule_ProvideCheckLoginActionFactoryFactory(module, contextProvider, stringProvider, configProvider);
    }

    public static CheckLoginActionFactory provideCheckLoginActionFactory(PopModule instance,
            Context context, String unitId, BuzzAdBenefitBaseConfig config) {
        // Only a null result is rejected; the three arguments are forwarded as given, without a
        // check here.
        return Preconditions.checkNotNullFromProvides(instance.provideCheckLoginActionFactory(context, unitId, config));
    }

    @Override
    public CheckLoginActionFactory get() {
        // The providers are read in argument order, context first, then the string, then the
        // config, and each one is read again on every get() call.
        return PopModule_ProvideCheckLoginActionFactoryFactory.provideCheckLoginActionFactory(this.module, this.contextProvider.get(), this.stringProvider.get(), this.configProvider.get());
    }
}
