package com.zenvitec.buzzad.benefit.pop.di;

import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;

import pe.c_2;
import pe.e_2;

/**
 * Supplies the module's PopRemoteConfig. DaggerPopComponent calls the static
 * providePopRemoteConfig directly instead of going through an instance.
 */
public final class PopModule_ProvidePopRemoteConfigFactory implements c_2 {
    private final PopModule module;

    public PopModule_ProvidePopRemoteConfigFactory(PopModule module) {

        this.module = module;
    }

    public static PopModule_ProvidePopRemoteConfigFactory create(PopModule module) {
        return new PopModule_ProvidePopRemoteConfigFactory(module);
    }

    public static PopRemoteConfig providePopRemoteConfig(PopModule instance) {
        return e_2.e(instance.providePopRemoteConfig());
    }

    @Override
    public PopRemoteConfig get() {
        return PopModule_ProvidePopRemoteConfigFactory.providePopRemoteConfig(this.module);
    }
}
