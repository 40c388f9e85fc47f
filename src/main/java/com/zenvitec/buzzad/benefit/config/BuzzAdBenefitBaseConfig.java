/*
 * Holds an app's SDK settings as copies. The default feed, if any, goes first in an unmodifiable
 * unit list, followed by the other units in the order given. Feature configs go into a fresh
 * EnumMap. Unit lookups scan the list in order and match by class alone, or by class plus the
 * value of a getUnitId method found by reflection.
 */
package com.zenvitec.buzzad.benefit.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The app's SDK settings: its app id, its default feed, the configs of its other units (a pop, for
 * example) and of optional features. Unit configs are looked up by class, or by class and unit id
 * through a getUnitId() method.
 */
public class BuzzAdBenefitBaseConfig {
    @NonNull
    private final String appId;
    @Nullable
    private final FeedConfig feedConfig;
    private final List<Object> unitConfigs;
    private final Map<ConfigurableFeature, Object> featureConfigs;

    protected BuzzAdBenefitBaseConfig(@NonNull String appId, @Nullable FeedConfig feedConfig,
                                      List<Object> unitConfigs, Map<ConfigurableFeature, Object> featureConfigs) {
        this.appId = appId;
        this.feedConfig = feedConfig;
        List<Object> units = new ArrayList<>();
        if (feedConfig != null) {
            units.add(feedConfig);
        }
        units.addAll(unitConfigs);
        this.unitConfigs = Collections.unmodifiableList(units);
        // EnumMap's copy constructor rejects an empty map that is not itself an EnumMap, so an
        // empty input gets a new empty map instead.
        this.featureConfigs = featureConfigs.isEmpty()
                ? new EnumMap<>(ConfigurableFeature.class) : new EnumMap<>(featureConfigs);
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    @Nullable
    public FeedConfig getFeedConfig() {
        return feedConfig;
    }

    /** The first unit config of this class, or null. */
    @Nullable
    public <T> T getUnitConfig(Class<T> configClass) {
        // The feed config is first in the list, so asking for FeedConfig returns the default feed
        // even when other FeedConfig units were added.
        for (Object config : unitConfigs) {
            if (configClass.isInstance(config)) {
                return configClass.cast(config);
            }
        }
        return null;
    }

    /** The unit config of this class whose getUnitId() answers unitId, or null. */
    @Nullable
    public <T> T getUnitConfig(String unitId, Class<T> configClass) {
        for (Object config : unitConfigs) {
            // A null unitId matches nothing, not even a config whose getUnitId returns null.
            if (configClass.isInstance(config) && unitId != null && unitId.equals(unitIdOf(config))) {
                return configClass.cast(config);
            }
        }
        return null;
    }

    @Nullable
    public <T> T getFeatureConfig(ConfigurableFeature feature, Class<T> configClass) {
        Object config = featureConfigs.get(feature);
        // A missing feature and a config of another class both give null.
        return configClass.isInstance(config) ? configClass.cast(config) : null;
    }

    @Nullable
    private static String unitIdOf(Object config) {
        try {
            // getMethod finds only public methods, inherited ones included; a config without a
            // public getUnitId gives null here and never matches by unit id.
            Object unitId = config.getClass().getMethod("getUnitId").invoke(config);
            return unitId == null ? null : unitId.toString();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
