/*
 * ArticlesLoader wires ArticleRemoteDataSourceRetrofit in as this source for
 * ArticleRepositoryImpl.
 */
package com.zenvitec.buzzad.benefit.core.article.data.source

import com.zenvitec.buzzad.benefit.presentation.article.Article
import io.reactivex.Single

interface ArticleDataSource {
    fun fetchArticles(unitId: String, count: Int, sessionKey: String): Single<List<Article>>
}
