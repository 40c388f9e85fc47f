/*
 * Builds and caches one NativeComponent and one FeedComponent per unit id, each on top of the
 * single base component, so every screen for a unit reuses the same graph. Both getters are
 * synchronized on the provider, so concurrent first calls for one unit build only one component.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.presentation.di.DaggerNativeComponent;
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent;
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.di.DaggerFeedComponent;
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponent;
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * What BuzzAdBenefitBase registers in Injection under "BuzzAdBenefit": the components of the
 * native and feed units, built on the base component and kept per unit.
 */
public class BuzzAdBenefitComponentProvider implements NativeComponentProvider, FeedComponentProvider {
    private final BenefitBaseComponent baseComponent;
    /**
     * Entries are never removed, so each component lives as long as the provider.
     */
    private final Map<String, NativeComponent> nativeComponents = new HashMap<>();
    private final Map<String, FeedComponent> feedComponents = new HashMap<>();

    public BuzzAdBenefitComponentProvider(BenefitBaseComponent baseComponent) {
        this.baseComponent = baseComponent;
    }

    public BenefitBaseComponent getBaseComponent() {
        return baseComponent;
    }

    @Override
    public synchronized NativeComponent getNativeComponent(String unitId) {
        NativeComponent component = nativeComponents.get(unitId);
        if (component == null) {
            component = DaggerNativeComponent.create(baseComponent, unitId);
            nativeComponents.put(unitId, component);
        }
        return component;
    }

    @Override
    public synchronized FeedComponent getFeedComponent(FeedConfig feedConfig) {
        // Keyed by unit id only: a later call with another FeedConfig for a unit that is already
        // built returns the first component, which was built from the first config.
        FeedComponent component = feedComponents.get(feedConfig.getUnitId());
        if (component == null) {
            component = DaggerFeedComponent.create(baseComponent, feedConfig);
            feedComponents.put(feedConfig.getUnitId(), component);
        }
        return component;
    }
}
