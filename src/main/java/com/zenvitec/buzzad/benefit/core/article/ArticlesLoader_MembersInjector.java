/*
 * Fills three fields of an existing ArticlesLoader: a session repository, an article-fetching use
 * case and a families-policy check. injectMembers asks each Provider for one value when it is
 * called and hands that value to a matching static setter. The static setters can also be called
 * alone by code that already holds the values. Each setter writes the field directly, so
 * ArticlesLoader must keep these fields visible within this package.
 */
package com.zenvitec.buzzad.benefit.core.article;

import com.zenvitec.buzzad.benefit.core.article.domain.usecase.FetchArticleUseCase;
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ArticlesLoader_MembersInjector implements MembersInjector<ArticlesLoader> {
    private final Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider;

    private final Provider<FetchArticleUseCase> fetchArticleUseCaseProvider;

    private final Provider<IsRestrictedByFamiliesPolicyUseCase>
            isRestrictedByFamiliesPolicyUseCaseProvider;

    public ArticlesLoader_MembersInjector(
            Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider,
            Provider<FetchArticleUseCase> fetchArticleUseCaseProvider,
            Provider<IsRestrictedByFamiliesPolicyUseCase>
                    isRestrictedByFamiliesPolicyUseCaseProvider) {
        this.buzzAdSessionRepositoryProvider = buzzAdSessionRepositoryProvider;
        this.fetchArticleUseCaseProvider = fetchArticleUseCaseProvider;
        this.isRestrictedByFamiliesPolicyUseCaseProvider =
                isRestrictedByFamiliesPolicyUseCaseProvider;
    }

    /**
     * Only wraps the three Providers. None of them is asked for a value until injectMembers runs.
     */
    public static MembersInjector<ArticlesLoader> create(
            Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider,
            Provider<FetchArticleUseCase> fetchArticleUseCaseProvider,
            Provider<IsRestrictedByFamiliesPolicyUseCase>
                    isRestrictedByFamiliesPolicyUseCaseProvider) {
        return new ArticlesLoader_MembersInjector(
                buzzAdSessionRepositoryProvider,
                fetchArticleUseCaseProvider,
                isRestrictedByFamiliesPolicyUseCaseProvider);
    }

    /**
     * Every call asks each Provider for a value again, so whether the loader shares these objects
     * depends on how those Providers are scoped.
     */
    @Override
    public void injectMembers(ArticlesLoader instance) {
        // The fields are set in a fixed order: session repository, then fetch use case, then
        // policy use case. If a Provider throws, the fields after it stay untouched.
        ArticlesLoader_MembersInjector.injectBuzzAdSessionRepository(
                instance, buzzAdSessionRepositoryProvider.get());
        ArticlesLoader_MembersInjector.injectFetchArticleUseCase(
                instance, fetchArticleUseCaseProvider.get());
        ArticlesLoader_MembersInjector.injectIsRestrictedByFamiliesPolicyUseCase(
                instance, isRestrictedByFamiliesPolicyUseCaseProvider.get());
    }

    /**
     * There is no null check, so a null argument sets the field to null instead of failing here.
     */
    public static void injectBuzzAdSessionRepository(
            ArticlesLoader instance, BuzzAdSessionRepository buzzAdSessionRepository) {
        instance.buzzAdSessionRepository = buzzAdSessionRepository;
    }

    /**
     * Like the other setters, this writes the field whether or not it already holds a value.
     */
    public static void injectFetchArticleUseCase(
            ArticlesLoader instance, FetchArticleUseCase fetchArticleUseCase) {
        instance.fetchArticleUseCase = fetchArticleUseCase;
    }

    /**
     * The setter can be called on its own, for example to swap in a different policy check after
     * injectMembers has run.
     */
    public static void injectIsRestrictedByFamiliesPolicyUseCase(
            ArticlesLoader instance,
            IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
        instance.isRestrictedByFamiliesPolicyUseCase = isRestrictedByFamiliesPolicyUseCase;
    }
}
