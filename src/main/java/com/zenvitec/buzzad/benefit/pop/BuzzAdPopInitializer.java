/*
 * A static entry point for pop setup. It reads PopConfig from an already initialised
 * BuzzAdBenefitBase, so a call made before that, or without a PopConfig, fails instead of
 * half-initialising.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.pop.di.BuzzAdPopComponentProvider;
import com.zenvitec.dagger.base.Injection;

/**
 * Starts the pop for an app whose BuzzAdBenefitConfig holds a PopConfig: it registers the pop's
 * components and initialises BuzzAdPop (after which BuzzAdPop.getInstance() answers). Call it
 * once from the Application, after BuzzAdBenefit.init.
 */
public final class BuzzAdPopInitializer {
    /**
     * Never instantiated; the class only carries the static init.
     */
    private BuzzAdPopInitializer() {
    }

    public static void init(@NonNull Context context) {
        PopConfig popConfig = BuzzAdBenefitBase.getInstance().getConfig().getUnitConfig(PopConfig.class);
        // Fails fast with IllegalStateException, so no pop is started without a configuration.
        if (popConfig == null) {
            throw new IllegalStateException("Please set PopConfig in Application class");
        }
        // The provider is put in place before BuzzAdPop.initialize runs, under the key
        // BuzzAdPopComponentProvider defines.
        Injection.INSTANCE.getProviderMap().put(BuzzAdPopComponentProvider.INJECTION_KEY, new BuzzAdPopComponentProvider());
        BuzzAdPop.initialize(context, popConfig);
    }
}
