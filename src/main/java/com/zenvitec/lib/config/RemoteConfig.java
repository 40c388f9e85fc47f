/*
 * The public face of remote config. The constructor builds a Dagger graph from ConfigModule and
 * injects a ConfigUseCase, and every method delegates to that use case. update fetches and stores
 * the config only when it is due, while the getters read the stored strings synchronously and
 * convert them, falling back to the default.
 */
package com.zenvitec.lib.config;

import android.content.Context;

import com.zenvitec.lib.config.domain.ConfigModule;
import com.zenvitec.lib.config.domain.ConfigUseCase;
import com.zenvitec.lib.config.domain.DaggerConfigComponent;

import io.reactivex.Completable;

/**
 * One app's (or unit's) remote config: update() fetches it from the config server and stores it,
 * the getters answer from what is stored. A failed update keeps the stored values.
 */
public class RemoteConfig {
    /** Written by RemoteConfig_MembersInjector, so package-visible. */
    ConfigUseCase useCase;

    /**
     * Each instance builds its own graph, so two instances with equal params are still separate
     * objects.
     */
    public RemoteConfig(Context context, ConfigParams configParams) {
        // Prefers the application context, so the graph holds no activity; it uses the given
        // context only when that call returns null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Injection has to finish here, because every method below uses useCase at once.
        DaggerConfigComponent.builder()
                .configModule(new ConfigModule(appContext, configParams))
                .build()
                .inject(this);
    }

    /** Fetches and stores the config when it is due (see isUpdateRequired), else completes at once. */
    public Completable update() {
        // Nothing runs until the Completable is subscribed, and staleness is checked at that
        // moment.
        return useCase.update();
    }

    /** True until this instance has fetched once, and again when its last fetch has gone stale. */
    public boolean isUpdateRequired() {
        return useCase.isUpdateRequired();
    }

    /**
     * Reads from the local store only. Before the first successful update, a key that was never
     * stored returns defaultValue.
     */
    public String getString(String key, String defaultValue) {
        return useCase.getString(key, defaultValue);
    }

    /**
     * A stored "3.9" reads as 3, and "abc" reads as defaultValue.
     */
    public long getLong(String key, long defaultValue) {
        return useCase.getLong(key, defaultValue);
    }

    public double getDouble(String key, double defaultValue) {
        return useCase.getDouble(key, defaultValue);
    }

    /**
     * Only "true" and "false" count, in any letter case and with spaces trimmed.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return useCase.getBoolean(key, defaultValue);
    }
}
