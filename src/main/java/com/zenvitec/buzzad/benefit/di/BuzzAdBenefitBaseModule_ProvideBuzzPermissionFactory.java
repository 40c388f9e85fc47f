/*
 * Exposes the module's BuzzPermission through a factory that takes no inputs, so one shared
 * factory object serves all callers of create().
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.permission.BuzzPermission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory
        implements Factory<BuzzPermission> {
    public BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory() {
    }

    public static BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory create() {
        // create() returns the same factory every time and never builds a new one.
        return BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory.InstanceHolder.INSTANCE;
    }

    public static BuzzPermission provideBuzzPermission() {
        return Preconditions.checkNotNull(
               BuzzAdBenefitBaseModule.INSTANCE.provideBuzzPermission());
    }

    @Override
    public BuzzPermission get() {
        // The module is asked again on every call. The factory is a single object, but whether the
        // BuzzPermission is shared depends on the module method.
        return provideBuzzPermission();
    }

    /**
     * Holder idiom: INSTANCE is created when this class is first initialized, which happens the
     * first time create() reads it. The JVM's class-initialization rules make that happen only
     * once, even across threads.
     */
    private abstract static class InstanceHolder {
        private static final BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory INSTANCE = new BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory();
    }
}
