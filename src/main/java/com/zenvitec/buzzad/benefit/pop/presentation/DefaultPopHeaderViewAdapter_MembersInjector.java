/*
 * Fills the popConfig and popRemoteConfig fields of a DefaultPopHeaderViewAdapter from two
 * providers. The static inject methods set one field each, and injectMembers calls both with
 * values fresh from the providers.
 */
package com.zenvitec.buzzad.benefit.pop.presentation;

import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets the two injected fields of a DefaultPopHeaderViewAdapter, which the feed creates itself.
 */
public final class DefaultPopHeaderViewAdapter_MembersInjector implements MembersInjector {
    private final Provider<PopConfig> popConfigProvider;
    private final Provider<PopRemoteConfig> popRemoteConfigProvider;

    public DefaultPopHeaderViewAdapter_MembersInjector(Provider<PopConfig> popConfigProvider,
            Provider<PopRemoteConfig> popRemoteConfigProvider) {
        this.popConfigProvider = popConfigProvider;
        this.popRemoteConfigProvider = popRemoteConfigProvider;
    }

    /**
     * Wraps the two providers without calling them; they are only asked for values when
     * injectMembers runs.
     */
    public static MembersInjector create(Provider<PopConfig> popConfigProvider,
            Provider<PopRemoteConfig> popRemoteConfigProvider) {
        return new DefaultPopHeaderViewAdapter_MembersInjector(popConfigProvider, popRemoteConfigProvider);
    }

    /**
     * Static, so a caller holding a PopConfig can set the field without an injector instance.
     */
    public static void injectPopConfig(DefaultPopHeaderViewAdapter instance, PopConfig popConfig) {
        instance.popConfig = popConfig;
    }

    public static void injectPopRemoteConfig(DefaultPopHeaderViewAdapter instance, PopRemoteConfig popRemoteConfig) {
        instance.popRemoteConfig = popRemoteConfig;
    }

    /**
     * The untyped entry point casts its argument, so any object that is not a
     * DefaultPopHeaderViewAdapter throws ClassCastException here.
     */
    public void injectMembers(Object instance) {
        injectMembers((DefaultPopHeaderViewAdapter) instance);
    }

    public void injectMembers(DefaultPopHeaderViewAdapter instance) {
        // get() runs on every injection. Whether two adapters share one config depends on how the
        // providers are scoped.
        injectPopConfig(instance, popConfigProvider.get());
        injectPopRemoteConfig(instance, popRemoteConfigProvider.get());
    }
}
