/*
 * Creates FetchArticleUseCase objects around an ArticleRepository taken from a Provider, with a
 * new use case for each get() call.
 */
package com.zenvitec.buzzad.benefit.core.article.domain.usecase;

import com.zenvitec.buzzad.benefit.core.article.domain.repository.ArticleRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchArticleUseCase_Factory implements Factory<FetchArticleUseCase> {
    private final Provider<ArticleRepository> repositoryProvider;

    public FetchArticleUseCase_Factory(Provider<ArticleRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static FetchArticleUseCase_Factory create(
            Provider<ArticleRepository> repositoryProvider) {
        return new FetchArticleUseCase_Factory(repositoryProvider);
    }

    /**
     * Lets callers that already hold a repository build the use case without a Provider. get()
     * uses the same path.
     */
    public static FetchArticleUseCase newInstance(ArticleRepository repository) {
        return new FetchArticleUseCase(repository);
    }

    /**
     * Keeps nothing between calls: each get() fetches a repository and builds a new use case.
     */
    @Override
    public FetchArticleUseCase get() {
        return newInstance(repositoryProvider.get());
    }
}
