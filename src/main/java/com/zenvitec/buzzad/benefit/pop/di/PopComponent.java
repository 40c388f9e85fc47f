/*
 * Declares the pop unit's dependency graph, which the component provider builds once per unit
 * through Factory. The inject methods fill the fields of the pop content activity, the pop entry
 * object and the default header adapter. The accessors expose the pop's shared objects and use
 * cases to code outside the graph. Everything the graph needs from the base SDK and the feed comes
 * in through Factory.create rather than being built inside.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.BuzzAdPop;
import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.PopContentActivity;
import com.zenvitec.buzzad.benefit.pop.application.PreloadAndShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager;
import com.zenvitec.buzzad.benefit.pop.presentation.DefaultPopHeaderViewAdapter;
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase;
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyUiUseCase;

import retrofit2.Retrofit;

/**
 * The pop unit's graph: its entry, its use cases and the injection of its screens.
 */
public interface PopComponent {
    /**
     * Each inject call fills the annotated fields of an object the graph did not create itself.
     */
    void inject(PopContentActivity activity);

    void inject(BuzzAdPop buzzAdPop);

    void inject(DefaultPopHeaderViewAdapter adapter);

    BuzzAdPop buzzAdPop();

    PopConfig popConfig();

    IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase();

    BuzzAdPopOptInManager popOptInManager();

    PrivacyPolicyManager privacyPolicyManager();

    FeedHandler feedHandler();

    ShowPopUseCase showPopUseCase();

    PreloadAndShowPopUseCase preloadAndShowPopUseCase();

    CustomPreviewMessageUseCase customPreviewMessageUseCase();

    interface Factory {
        /**
         * The provider passes arguments in this exact order. Both unitId and dataStoreKey are
         * Strings, so the PopUnitId qualifier keeps the unit id apart from the data store key when
         * the graph binds them.
         */
        PopComponent create(Context context,
                @PopUnitId String unitId,
                String dataStoreKey,
                AuthManager authManager,
                IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase,
                PopConfig popConfig,
                BuzzAdBenefitBaseConfig buzzAdBenefitBaseConfig,
                PrivacyPolicyGrantUseCase privacyPolicyGrantUseCase,
                PrivacyPolicyUiUseCase privacyPolicyUiUseCase,
                FeedConfig feedConfig,
                FeedHandler feedHandler,
                Retrofit retrofit,
                SdkFeedGame buzzRoulette);
    }
}
