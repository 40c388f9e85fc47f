/*
 * Builds and caches one pop component per pop unit id, for the pop's code to fetch through
 * Injection. On the first request for a unit it takes the base SDK component, the unit's PopConfig
 * and the feed handler from the feed component provider, and hands them to the component factory.
 * Later requests for that unit get the same instance. The method is synchronized, so two threads
 * asking at once for a new unit still get one shared component.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.di.BenefitBaseComponent;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.dagger.base.Injection;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;

/**
 * What the pop registers in Injection under "BuzzAdBenefit-pop": the pop component of each pop
 * unit, built on the ad SDK's base component and its feed, and kept per unit.
 */
public final class BuzzAdPopComponentProvider implements PopComponentProvider {
    public static final String INJECTION_KEY = "BuzzAdBenefit-pop";

    /** The pop carries no feed game (roulette) of its own. */
    private static final SdkFeedGame NO_FEED_GAME = new SdkFeedGame() {
        @Override
        public boolean isAvailable() {
            return false;
        }

        @Override
        public Single<Boolean> checkAvailability() {
            return Single.just(false);
        }
    };

    /**
     * Keyed by unit id. Entries are only ever added here, so a component lives as long as this
     * provider.
     */
    private final Map<String, PopComponent> components = new HashMap<>();

    @Override
    public synchronized PopComponent getPopComponent(Context context, String unitId) {
        PopComponent component = components.get(unitId);
        if (component != null) {
            return component;
        }
        // The base SDK has to be initialized and the unit's PopConfig registered before the first
        // call for a unit. Each check below throws before anything is cached, so a later call can
        // retry once setup is done.
        BuzzAdBenefitBase base = BuzzAdBenefitBase.getInstance();
        BenefitBaseComponent baseComponent = base.getBenefitBaseComponent();
        PopConfig popConfig = base.getConfig().getUnitConfig(unitId, PopConfig.class);
        if (popConfig == null) {
            throw new IllegalStateException("PopConfig must be set for the pop unit " + unitId);
        }
        FeedConfig feedConfig = popConfig.getFeedConfig();
        // The feed component provider is looked up under the base SDK's injection key, not the
        // pop's.
        FeedComponentProvider feedComponentProvider =
                (FeedComponentProvider) Injection.INSTANCE.getProviderMap().get(BuzzAdBenefitBase.INJECTION_KEY);
        if (feedComponentProvider == null) {
            throw new IllegalStateException("BuzzAdBenefit must be initialized first");
        }
        FeedHandler feedHandler = feedComponentProvider.getFeedComponent(feedConfig).feedHandler();
        // The component is cached and outlives the caller, so it gets the application context,
        // never an activity passed in. It falls back to the given context only when there is no
        // application context.
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        component = DaggerPopComponent.factory().create(
                applicationContext,
                unitId,
                baseComponent.config().getAppId(),
                baseComponent.authManager(),
                baseComponent.isRestrictedByFamiliesPolicyUseCase(),
                popConfig,
                baseComponent.config(),
                baseComponent.privacyPolicyGrantUseCase(),
                baseComponent.privacyPolicyUiUseCase(),
                feedConfig,
                feedHandler,
                baseComponent.retrofit(),
                NO_FEED_GAME);
        components.put(unitId, component);
        return component;
    }
}
