/*
 * Fills six fields of a PopContentActivity for Dagger: the pop config, event tracker, pop unit id,
 * overlay permission use case, an SdkFeedGame stored in the buzzRoulette field, and the families
 * policy use case. The constructor keeps one Provider per dependency. injectMembers pulls one
 * value from each provider and hands it to a static setter that writes the field directly, so
 * those fields can't be private. The static setters can also be called one at a time.
 */
package com.zenvitec.buzzad.benefit.pop;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId;
import com.zenvitec.buzzad.benefit.pop.permission.OverlayPermissionUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PopContentActivity_MembersInjector implements MembersInjector {
    private final Provider<PopConfig> configProvider;
    private final Provider<PopEventTracker> eventTrackerProvider;
    /**
     * Supplies the unit id marked by the PopUnitId qualifier on injectPopUnitId, which keeps it
     * apart from other String bindings.
     */
    private final Provider<String> unitIdProvider;
    private final Provider<OverlayPermissionUseCase> overlayPermissionUseCaseProvider;
    private final Provider<SdkFeedGame> feedGameProvider;
    private final Provider<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider;
    
    public PopContentActivity_MembersInjector(Provider<PopConfig> configProvider, Provider<PopEventTracker> eventTrackerProvider, Provider<String> unitIdProvider, Provider<OverlayPermissionUseCase> overlayPermissionUseCaseProvider, Provider<SdkFeedGame> feedGameProvider, Provider<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider) {
        this.configProvider = configProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.unitIdProvider = unitIdProvider;
        this.overlayPermissionUseCaseProvider = overlayPermissionUseCaseProvider;
        this.feedGameProvider = feedGameProvider;
        this.familiesPolicyUseCaseProvider = familiesPolicyUseCaseProvider;
    }

    public static MembersInjector create(Provider<PopConfig> configProvider, Provider<PopEventTracker> eventTrackerProvider, Provider<String> unitIdProvider, Provider<OverlayPermissionUseCase> overlayPermissionUseCaseProvider, Provider<SdkFeedGame> feedGameProvider, Provider<IsRestrictedByFamiliesPolicyUseCase> familiesPolicyUseCaseProvider) {
        return new PopContentActivity_MembersInjector(configProvider, eventTrackerProvider, unitIdProvider, overlayPermissionUseCaseProvider, feedGameProvider, familiesPolicyUseCaseProvider);
    }

    public static void injectPopConfig(PopContentActivity instance, PopConfig popConfig) {
        instance.popConfig = popConfig;
    }

    public static void injectPopEventTracker(PopContentActivity instance,
            PopEventTracker popEventTracker) {
        instance.popEventTracker = popEventTracker;
    }

    @PopUnitId
    public static void injectPopUnitId(PopContentActivity instance, String unitId) {
        instance.popUnitId = unitId;
    }

    public static void injectOverlayPermissionUseCase(PopContentActivity instance,
            OverlayPermissionUseCase overlayPermissionUseCase) {
        instance.overlayPermissionUseCase = overlayPermissionUseCase;
    }

    public static void injectBuzzRoulette(PopContentActivity instance, SdkFeedGame sdkFeedGame) {
        instance.buzzRoulette = sdkFeedGame;
    }

    public static void injectIsRestrictedByFamiliesPolicyUseCase(PopContentActivity instance,
            IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
        instance.isRestrictedByFamiliesPolicyUseCase = isRestrictedByFamiliesPolicyUseCase;
    }

    /**
     * Serves callers of the raw MembersInjector type by casting and forwarding, so passing
     * anything other than a PopContentActivity throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((PopContentActivity) instance);
    }

    /**
     * Sets the fields in a fixed order, config first and the families policy use case last. Each
     * provider is read once per call, so injecting the same activity twice can replace its fields
     * with new objects when the bindings are unscoped.
     */
    public void injectMembers(PopContentActivity instance) {
        injectPopConfig(instance, configProvider.get());
        injectPopEventTracker(instance, eventTrackerProvider.get());
        injectPopUnitId(instance, unitIdProvider.get());
        injectOverlayPermissionUseCase(instance, overlayPermissionUseCaseProvider.get());
        injectBuzzRoulette(instance, feedGameProvider.get());
        injectIsRestrictedByFamiliesPolicyUseCase(instance, familiesPolicyUseCaseProvider.get());
    }
}
