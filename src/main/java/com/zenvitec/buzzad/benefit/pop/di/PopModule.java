/*
 * Supplies the pop graph's own objects, each built from the inputs the component factory received.
 * These are the base server URL, the login-check factory, the custom preview message client, the
 * preference store, the default request headers and the remote config singleton.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageHttpClient;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory;
import com.zenvitec.lib.endpoint.ServerDomain;
import com.zenvitec.lib.endpoint.ServerUrlSettings;
import com.zenvitec.lib.header.HeaderBuilder;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * What the pop graph makes itself: its store, its server client, its remote config and the login
 * check in front of the feed.
 */
public class PopModule {
    /**
     * Together with the two version constants below, this goes into the default headers of the
     * pop's requests.
     */
    static final String SDK_NAME = "BuzzAdBenefit-pop";
    static final String SDK_VERSION_NAME = "5.13.11";
    static final int SDK_VERSION_CODE = 51323;

    public String provideBaseUrl() {
        return ServerUrlSettings.get(ServerDomain.BASE).getUrl();
    }

    public CheckLoginActionFactory provideCheckLoginActionFactory(Context context, String unitId, BuzzAdBenefitBaseConfig config) {
        // When the external-auth feature is configured, its factory decides how the feed opens;
        // otherwise a plain CheckLoginActionFactory is used. Either one is then bound to this
        // context and unit.
        ExtauthProviderConfig extauthProviderConfig = config.getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig.class);
        CheckLoginActionFactory factory = extauthProviderConfig != null
                ? extauthProviderConfig.getFeedOpenActionFactory()
                : new CheckLoginActionFactory();
        return factory.with(context, unitId);
    }

    public CustomPreviewMessageHttpClient provideCustomPreviewMessageHttpClient(Retrofit retrofit) {
        // Retrofit builds the client from the interface's annotations, on the shared Retrofit
        // instance the factory received.
        return retrofit.create(CustomPreviewMessageHttpClient.class);
    }

    /** The pop's values live in the store of its app id (the data store key). */
    public DataStore provideDataStore(Context context, String dataStoreKey) {
        return new PreferenceStore(context, dataStoreKey);
    }

    public Map<String, String> provideHeader(BuzzAdBenefitCore core) {
        // The headers carry the app id of the core, not the data store key.
        return new HeaderBuilder(core.getAppId(), SDK_NAME, SDK_VERSION_NAME, SDK_VERSION_CODE)
                .buildDefaultHeaders(core.getApplicationContext());
    }

    public PopRemoteConfig providePopRemoteConfig() {
        // Returns the process-wide instance, so every pop unit reads the same remote config.
        return PopRemoteConfig.getInstance();
    }
}
