/*
 * Loads a unit's articles as NativeArticle objects. The constructor takes the SDK instance's
 * component and fills the three package-private fields through the generated members injector,
 * wiring the fetch use case by hand down to the Retrofit data source. loadArticles defers all
 * checks to subscription, so the families-policy flag and the session key are read again each time
 * the Single is subscribed.
 */
package com.zenvitec.buzzad.benefit.core.article;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.article.data.repository.ArticleRepositoryImpl_Factory;
import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleRemoteDataSourceRetrofit_Factory;
import com.zenvitec.buzzad.benefit.core.article.domain.usecase.FetchArticleUseCase;
import com.zenvitec.buzzad.benefit.core.article.domain.usecase.FetchArticleUseCase_Factory;
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.buzzad.benefit.di.BenefitBaseComponent;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.presentation.article.Article;
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Loads a feed unit's articles for the signed-in user, the way NativeAdLoader loads its ads. Its
 * fields are set by ArticlesLoader_MembersInjector from the SDK's object graph. No session is an
 * AdError of type NOT_INITIALIZED, no articles one of type EMPTY_RESPONSE; users under the
 * families policy get none.
 */
public class ArticlesLoader {
    BuzzAdSessionRepository buzzAdSessionRepository;
    FetchArticleUseCase fetchArticleUseCase;
    IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase;

    @NonNull
    private final String unitId;

    public ArticlesLoader(@NonNull String unitId) {
        this.unitId = unitId;
        // Throws if the SDK is not initialized, so a loader cannot be built before init.
        BenefitBaseComponent component = BuzzAdBenefitBase.getInstance().getBenefitBaseComponent();
        ArticlesLoader_MembersInjector.create(
                () -> component.core().getSessionRepository(),
                FetchArticleUseCase_Factory.create(ArticleRepositoryImpl_Factory.create(
                        ArticleRemoteDataSourceRetrofit_Factory.create(
                                component::context, () -> component.config().getAppId(), component::retrofit)::get)::get),
                component::isRestrictedByFamiliesPolicyUseCase).injectMembers(this);
    }

    @NonNull
    public Single<List<NativeArticle>> loadArticles(int count) {
        // Because of defer, a stored Single checks the policy and reads the session key again at
        // each subscription instead of at the call.
        return Single.defer(() -> {
            // The policy check comes before the session check, so a restricted user gets
            // EMPTY_RESPONSE even without a session.
            if (isRestrictedByFamiliesPolicyUseCase.invoke()) {
                return Single.error(new AdError(AdError.AdErrorType.EMPTY_RESPONSE));
            }
            String sessionKey = buzzAdSessionRepository.getSessionKey();
            if (sessionKey == null) {
                return Single.error(new AdError(AdError.AdErrorType.NOT_INITIALIZED));
            }
            return fetchArticleUseCase.invoke(unitId, count, sessionKey).map(articles -> {
                if (articles.isEmpty()) {
                    // Thrown inside map, so it reaches the subscriber as onError.
                    throw new AdError(AdError.AdErrorType.EMPTY_RESPONSE);
                }
                List<NativeArticle> nativeArticles = new ArrayList<>();
                for (Article article : articles) {
                    // Each article is tagged with this loader's unit id; count is passed to the
                    // server and not enforced here.
                    nativeArticles.add(new NativeArticle(unitId, article));
                }
                return nativeArticles;
            });
        });
    }
}
