/*
 * Passes the article request straight to its data source without caching or mapping;
 * ArticlesLoader reaches it through FetchArticleUseCase.
 */
package com.zenvitec.buzzad.benefit.core.article.data.repository

import com.zenvitec.buzzad.benefit.core.article.data.source.ArticleDataSource
import com.zenvitec.buzzad.benefit.core.article.domain.repository.ArticleRepository
import com.zenvitec.buzzad.benefit.presentation.article.Article
import io.reactivex.Single

class ArticleRepositoryImpl(private val dataSource: ArticleDataSource) : ArticleRepository {
    override fun fetchArticles(unitId: String, count: Int, sessionKey: String): Single<List<Article>> =
        dataSource.fetchArticles(unitId, count, sessionKey)
}
