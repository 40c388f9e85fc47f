/*
 * Exposes PopModule.providePopRemoteConfig through the Factory interface; the module is its only
 * input. DaggerPopComponent calls the static method directly, once per repository, per interval
 * policy and per header adapter injection.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopModule_ProvidePopRemoteConfigFactory implements Factory {
    private final PopModule module;

    public PopModule_ProvidePopRemoteConfigFactory(PopModule module) {

        this.module = module;
    }

    public static PopModule_ProvidePopRemoteConfigFactory create(PopModule module) {
        return new PopModule_ProvidePopRemoteConfigFactory(module);
    }

    public static PopRemoteConfig providePopRemoteConfig(PopModule instance) {
        // Asks the module each time, so any reuse of one PopRemoteConfig instance depends on the
        // module, not on this class.
        return Preconditions.checkNotNullFromProvides(instance.providePopRemoteConfig());
    }

    @Override
    public PopRemoteConfig get() {
        return PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(this.module);
    }
}
