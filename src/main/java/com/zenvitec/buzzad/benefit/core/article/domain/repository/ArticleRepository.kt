/*
 * FetchArticleUseCase forwards its arguments here unchanged and hands back the same Single.
 */
package com.zenvitec.buzzad.benefit.core.article.domain.repository

import com.zenvitec.buzzad.benefit.presentation.article.Article
import io.reactivex.Single

/** The articles (news and content items) a feed unit lists among its ads. */
interface ArticleRepository {
    fun fetchArticles(unitId: String, count: Int, sessionKey: String): Single<List<Article>>
}
