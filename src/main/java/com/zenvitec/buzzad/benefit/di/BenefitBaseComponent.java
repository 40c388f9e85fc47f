/*
 * Declares the objects the base SDK shares. DaggerBenefitBaseComponent.factory().create builds the
 * graph from a context, the base config and the families policy flag, and each accessor hands out
 * what that graph holds. Apart from context() and config(), objects are built on first access, so
 * the first call to an accessor can build Retrofit and the AuthManager as a side effect.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.google.gson.Gson;
import com.zenvitec.buzzad.benefit.BaseRewardManager;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;

import retrofit2.Retrofit;

/**
 * The base SDK's object graph: one per BuzzAdBenefitBase, built by DaggerBenefitBaseComponent.
 */
public interface BenefitBaseComponent {
    Context context();

    BuzzAdBenefitBaseConfig config();

    BuzzAdBenefitCore core();

    /**
     * This AuthManager also supplies the Bearer token that requests to the base host carry.
     */
    AuthManager authManager();

    DataStore dataStore();

    Gson gson();

    Retrofit retrofit();

    BuzzAdBenefitRemoteConfig remoteConfig();

    BuzzAdBenefitRemoteConfigService remoteConfigService();

    BaseRewardUseCase baseRewardUseCase();

    BaseRewardManager baseRewardManager();

    UnitManager unitManager();

    PrivacyPolicyManager privacyPolicyManager();

    PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase();

    PrivacyPolicyUiUseCase privacyPolicyUiUseCase();

    IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase();

    VideoEventDispatcher videoEventDispatcher();

    /**
     * familiesPolicyModeEnabled is passed into BuzzAdBenefitCore, which
     * IsRestrictedByFamiliesPolicyUseCase reads; context and config must not be null.
     */
    interface Factory {
        BenefitBaseComponent create(Context context, BuzzAdBenefitBaseConfig config, boolean familiesPolicyModeEnabled);
    }
}
