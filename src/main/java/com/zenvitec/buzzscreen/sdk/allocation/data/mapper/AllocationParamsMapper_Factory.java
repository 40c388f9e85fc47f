/*
 * Dagger factory for AllocationParamsMapper, which has no dependencies, so get() just constructs a
 * new mapper.
 */
package com.zenvitec.buzzscreen.sdk.allocation.data.mapper;

import dagger.internal.Factory;

public final class AllocationParamsMapper_Factory implements Factory {
    @Override
    public AllocationParamsMapper get() {
        return newInstance();
    }

    public static AllocationParamsMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class defers creating the single shared factory until create() first touches it,
     * relying on lazy class initialization.
     */
    private abstract static class InstanceHolder {
        private static final AllocationParamsMapper_Factory INSTANCE = new AllocationParamsMapper_Factory();
    }

    /** Proxies {@link AllocationParamsMapper#AllocationParamsMapper()}. */
    public static AllocationParamsMapper newInstance() {
        return new AllocationParamsMapper();
    }
}
