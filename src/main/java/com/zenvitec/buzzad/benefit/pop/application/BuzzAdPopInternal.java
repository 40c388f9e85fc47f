/*
 * A static holder for the pop's dependency component; getComponent throws until setComponent has
 * stored a non-null one.
 */
package com.zenvitec.buzzad.benefit.pop.application;

import com.zenvitec.buzzad.benefit.pop.di.PopComponent;

/**
 * The pop component of the initialised pop, for the pop's own screens.
 */
public final class BuzzAdPopInternal {
    /**
     * Public and writable directly, bypassing setComponent. Setting it to null makes getComponent
     * throw again.
     */
    public static PopComponent component;

    private BuzzAdPopInternal() {
    }

    public static PopComponent getComponent() {
        if (component == null) {
            throw new IllegalStateException("BuzzAdPop must be initialized first");
        }
        return component;
    }

    public static void setComponent(PopComponent component) {
        BuzzAdPopInternal.component = component;
    }
}
