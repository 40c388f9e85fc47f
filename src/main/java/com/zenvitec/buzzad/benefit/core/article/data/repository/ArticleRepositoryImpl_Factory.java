/*
 * Builds ArticleRepositoryImpl objects from an ArticleDataSource that comes from a Provider, with
 * one new repository for each get() call.
 */
package com.zenvitec.buzzad.benefit.core.article.data.repository;

import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ArticleRepositoryImpl_Factory implements Factory<ArticleRepositoryImpl> {
    private final Provider<ArticleDataSource> dataSourceProvider;

    public ArticleRepositoryImpl_Factory(Provider<ArticleDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static ArticleRepositoryImpl_Factory create(
            Provider<ArticleDataSource> dataSourceProvider) {
        return new ArticleRepositoryImpl_Factory(dataSourceProvider);
    }

    /**
     * For callers that already hold a data source. get() also goes through here, so both paths
     * build the repository the same way.
     */
    public static ArticleRepositoryImpl newInstance(ArticleDataSource dataSource) {
        return new ArticleRepositoryImpl(dataSource);
    }

    /**
     * Nothing is cached: each call asks the Provider for a data source and constructs a fresh
     * repository.
     */
    @Override
    public ArticleRepositoryImpl get() {
        return newInstance(dataSourceProvider.get());
    }
}
