/*
 * Exposes PopModule.provideBaseUrl through the Factory interface. get() needs no providers because
 * the module method takes no inputs, and create() is a static shorthand for the constructor.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopModule_ProvideBaseUrlFactory implements Factory {
    private final PopModule module;

    public PopModule_ProvideBaseUrlFactory(PopModule module) {
        this.module = module;
    }

    public static PopModule_ProvideBaseUrlFactory create(PopModule module) {
        return new PopModule_ProvideBaseUrlFactory(module);
    }

    /**
     * The module's value goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static String provideBaseUrl(PopModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl());
    }

    @Override
    public String get() {
        // Asks the module again on each get() call; this class keeps no cached URL.
        return PopModule_ProvideBaseUrlFactory.provideBaseUrl(this.module);
    }
}
