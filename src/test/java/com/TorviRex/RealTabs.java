/*
 * Three empty Robolectric shadow classes, one each for TabActivity, TabHost and TabHost.TabSpec,
 * each tied to its class by @Implements.
 */
package com.TorviRex;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of these three hand a TabActivity a detached TabHost that only lists its tabs, so the
 * layout's tab host stays empty. These take their place (robolectric.properties) and shadow nothing: the real ones run.
 */
public final class RealTabs {
    /**
     * Extending ShadowActivityGroup keeps Robolectric's shadowing of ActivityGroup, which
     * TabActivity extends.
     */
    @Implements(TabActivity.class)
    public static class Activity extends ShadowActivityGroup {}

    /**
     * Extending ShadowViewGroup keeps the shadowing Robolectric applies to every ViewGroup, which
     * TabHost is.
     */
    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {}

    /**
     * With no superclass and no methods, every TabSpec call runs the platform code.
     */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {}
}
