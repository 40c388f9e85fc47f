/*
 * Bundles values fixed at construction that the rest of the SDK reads through plain getters. Only
 * getUserProfile is computed: it asks the AuthManager on each call, so a sign-in or sign-out shows
 * up at once, while everything else stays as given.
 */
package com.zenvitec.buzzad.benefit.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;

/**
 * What every part of the SDK shares: the app id, the application context, the app's DataStore
 * and the signed-in user through the AuthManager.
 */
public class BuzzAdBenefitCore {
    private final String appId;
    private final Context applicationContext;
    private final DataStore dataStore;
    private final BuzzAdSessionRepository sessionRepository;
    private final AuthManager authManager;
    /**
     * Kept here so code that holds only the core can still apply the families policy.
     */
    private final boolean familiesPolicyModeEnabled;

    public BuzzAdBenefitCore(String appId, Context applicationContext, DataStore dataStore,
                             BuzzAdSessionRepository sessionRepository, AuthManager authManager,
                             boolean familiesPolicyModeEnabled) {
        this.appId = appId;
        this.applicationContext = applicationContext;
        this.dataStore = dataStore;
        this.sessionRepository = sessionRepository;
        this.authManager = authManager;
        this.familiesPolicyModeEnabled = familiesPolicyModeEnabled;
    }

    /** Whether the app runs under Google's families policy (see IsRestrictedByFamiliesPolicyUseCase). */
    public boolean isFamiliesPolicyModeEnabled() {
        return familiesPolicyModeEnabled;
    }

    public String getAppId() {
        return appId;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public DataStore getDataStore() {
        return dataStore;
    }

    public BuzzAdSessionRepository getSessionRepository() {
        return sessionRepository;
    }

    public AuthManager getAuthManager() {
        return authManager;
    }

    /** The current user, or an empty profile before one is set. */
    @NonNull
    public UserProfile getUserProfile() {
        // IsAnonymousUsecase reads the user id through this, via
        // BuzzAdBenefitBase.getInstance().core.
        return authManager.getUserProfile();
    }
}
