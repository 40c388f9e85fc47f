/*
 * Gives callers one entry point for loading articles by delegating to ArticleRepository without
 * changes.
 */
package com.zenvitec.buzzad.benefit.core.article.domain.usecase

import com.zenvitec.buzzad.benefit.core.article.domain.repository.ArticleRepository
import com.zenvitec.buzzad.benefit.presentation.article.Article
import io.reactivex.Single

class FetchArticleUseCase(private val repository: ArticleRepository) {
    /**
     * As an operator, it is called like a function: useCase(unitId, count, sessionKey).
     */
    operator fun invoke(unitId: String, count: Int, sessionKey: String): Single<List<Article>> =
        repository.fetchArticles(unitId, count, sessionKey)
}
