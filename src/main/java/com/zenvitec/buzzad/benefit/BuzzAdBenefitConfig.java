/*
 * Collects an app's setup through a builder and passes it to the base config, adding only the
 * families-policy flag on top. The builder starts with default AD and EXTAUTH_PROVIDER feature
 * configs, which setFeatureConfig can replace, and keeps unit configs in the order they were
 * added. build hands the app id, feed, units and features to the superclass constructor.
 */
package com.zenvitec.buzzad.benefit;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature;
import com.zenvitec.buzzad.benefit.core.ad.AdConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * What the app gives BuzzAdBenefit.init: its app id, its default feed and its other units.
 */
public class BuzzAdBenefitConfig extends BuzzAdBenefitBaseConfig {
    private final boolean familiesPolicyModeEnabled;

    private BuzzAdBenefitConfig(Builder builder) {
        super(builder.appId, builder.feedConfig, builder.unitConfigs, builder.featureConfigs);
        this.familiesPolicyModeEnabled = builder.familiesPolicyModeEnabled;
    }

    public boolean isFamiliesPolicyModeEnabled() {
        return familiesPolicyModeEnabled;
    }

    public static class Builder {
        private final String appId;
        private FeedConfig feedConfig;
        private final List<Object> unitConfigs = new ArrayList<>();
        /**
         * An EnumMap keyed by feature, so each feature holds one config, and a second
         * setFeatureConfig for the same feature replaces the first.
         */
        private final Map<ConfigurableFeature, Object> featureConfigs = new EnumMap<>(ConfigurableFeature.class);
        private boolean familiesPolicyModeEnabled;

        public Builder(@NonNull String appId) {
            this.appId = appId;
            featureConfigs.put(ConfigurableFeature.AD, new AdConfig());
            featureConfigs.put(ConfigurableFeature.EXTAUTH_PROVIDER, new com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig());
        }

        /**
         * Optional: if it is left null, the base config has no default feed and its unit list
         * starts with the added units.
         */
        public Builder setDefaultFeedConfig(@NonNull FeedConfig feedConfig) {
            this.feedConfig = feedConfig;
            return this;
        }

        /** Adds the config of another unit, such as a pop. */
        public Builder add(@NonNull Object unitConfig) {
            unitConfigs.add(unitConfig);
            return this;
        }

        public Builder setFeatureConfig(@NonNull ConfigurableFeature feature, @NonNull Object featureConfig) {
            featureConfigs.put(feature, featureConfig);
            return this;
        }

        /** Runs the SDK under Google's families policy (no ads or usage data for children). */
        public Builder setFamiliesPolicyModeEnabled(boolean enabled) {
            this.familiesPolicyModeEnabled = enabled;
            return this;
        }

        /**
         * Each build makes a new config from the builder's current state; the base constructor
         * copies the list and the map, so later builder calls do not change which units or
         * features a built config holds.
         */
        public BuzzAdBenefitConfig build() {
            return new BuzzAdBenefitConfig(this);
        }
    }
}
