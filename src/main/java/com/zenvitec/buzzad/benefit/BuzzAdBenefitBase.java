/*
 * Holds the one SDK instance for the process and builds it from an app config. init creates the
 * object graph on the application context and wraps it in a new instance. It then publishes that
 * instance in the static field and in Injection's provider map, connects the families-policy check
 * to BenefitI's network blocking, and starts the privacy policy manager. Callers reach everything
 * through getInstance, which throws until init has run. The accessors all hand out pieces of the
 * same component, so core, config and remote config come from one graph.
 */
package com.zenvitec.buzzad.benefit;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.di.BenefitBaseComponent;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory;

import com.zenvitec.buzzad.benefit.di.DaggerBenefitBaseComponent;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper_Factory;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPreferenceStore_Factory;
import com.zenvitec.buzzad.benefit.presentation.BIFamiliesPolicyNetworkBlocker_Factory;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.lib.config.RemoteConfig;

/**
 * The base SDK's single instance: its core (app id, context, signed-in user), the app's config,
 * the object graph, and the remote configs. Made by BuzzAdBenefit.init; getInstance() throws
 * before that. The instance also registers itself under "BuzzAdBenefit" in Injection, where the
 * feed and native-ad parts find their components.
 */
public class BuzzAdBenefitBase {
    public static final String INJECTION_KEY = "BuzzAdBenefit";

    /** Null until BuzzAdBenefit.init has run. */
    public static BuzzAdBenefitBase instance;

    @NonNull
    public final BuzzAdBenefitBaseConfig config;
    @NonNull
    public final PostNotificationPermissionHelper postNotificationPermissionHelper;

    private final BenefitBaseComponent benefitBaseComponent;
    /**
     * Starts true and may be read and written from any thread; volatile makes a change visible to
     * other threads without locking.
     */
    private volatile boolean buzzBoosterEnabled = true;

    private BuzzAdBenefitBase(BenefitBaseComponent benefitBaseComponent) {
        this.benefitBaseComponent = benefitBaseComponent;
        this.config = benefitBaseComponent.config();
        Context context = benefitBaseComponent.context();
        // The helper is built here from the generated factories, with a preferences file named
        // after the app id, so two app ids never share its stored state.
        this.postNotificationPermissionHelper = PostNotificationPermissionHelper_Factory.newInstance(
                context,
                PostNotificationPreferenceStore_Factory.newInstance(
                        BuzzAdBenefitBaseModule_ProvideSharedPreferencesFactory.provideSharedPreferences(
                                context, "buzzad-benefit-post-notification-" + config.getAppId())),
                BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory.provideBuzzPermission());
    }

    /**
     * Builds the SDK for this config. A later call replaces the earlier instance, so the last
     * config given wins.
     */
    static synchronized BuzzAdBenefitBase init(Context context, BuzzAdBenefitBaseConfig config, boolean familiesPolicyModeEnabled) {
        // Uses the application context when there is one, so the graph does not keep a short-lived
        // context such as an Activity; otherwise it falls back to the context given.
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        BenefitBaseComponent component = DaggerBenefitBaseComponent.factory()
                .create(applicationContext, config, familiesPolicyModeEnabled);
        BuzzAdBenefitBase base = new BuzzAdBenefitBase(component);
        // A second init overwrites both this field and the Injection entry; objects that already
        // took the earlier component keep holding the old graph.
        instance = base;
        Injection.INSTANCE.getProviderMap().put(INJECTION_KEY, new com.zenvitec.buzzad.benefit.di.BuzzAdBenefitComponentProvider(component));
        BenefitBI.INSTANCE.setNetworkBlocker(
                BIFamiliesPolicyNetworkBlocker_Factory.newInstance(component.isRestrictedByFamiliesPolicyUseCase()));
        component.privacyPolicyManager().init();
        return base;
    }

    @NonNull
    public static BuzzAdBenefitBase getInstance() {
        // Reads the field once into a local, so the null check and the return see the same value.
        BuzzAdBenefitBase base = instance;
        if (base == null) {
            throw new IllegalStateException("BuzzAdBenefit must be initialized first");
        }
        return base;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    @NonNull
    public BuzzAdBenefitCore getCore() {
        return benefitBaseComponent.core();
    }

    @NonNull
    public BuzzAdBenefitBaseConfig getConfig() {
        return config;
    }

    @NonNull
    public BenefitBaseComponent getBenefitBaseComponent() {
        return benefitBaseComponent;
    }

    /** The remote config of the app (unitId null) or of one unit. */
    @NonNull
    public RemoteConfig getRemoteConfig(@Nullable String unitId) {
        return benefitBaseComponent.remoteConfig().getUnitConfig(unitId);
    }

    public boolean isBuzzBoosterEnabled() {
        return buzzBoosterEnabled;
    }

    public void setBuzzBoosterEnabled(boolean buzzBoosterEnabled) {
        this.buzzBoosterEnabled = buzzBoosterEnabled;
    }
}
