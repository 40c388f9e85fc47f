/*
 * Implements ArticleDataSource over Retrofit. Each fetchArticles call sends one GET with the app
 * id, unit, count, session key and the host's package name. It then keeps only the articles that
 * have both a title and a click url, turned into Article.
 */
package com.zenvitec.buzzad.benefit.core.article.data.source

import android.content.Context
import com.zenvitec.buzzad.benefit.core.article.data.source.remote.ArticleServiceApi
import com.zenvitec.buzzad.benefit.presentation.article.Article
import io.reactivex.Single
import retrofit2.Retrofit

/**
 * Asks the content server for a unit's articles on behalf of the app (appId) and the signed-in
 * user's session; articles without a title or a link are left out.
 */
class ArticleRemoteDataSourceRetrofit(
    private val context: Context,
    private val appId: String,
    retrofit: Retrofit,
) : ArticleDataSource {
    /**
     * Retrofit builds the ArticleServiceApi proxy once, when this data source is constructed, and
     * every fetch reuses it.
     */
    private val api = retrofit.create(ArticleServiceApi::class.java)

    /**
     * A missing articles list counts as empty, so the Single still succeeds, with an empty list.
     * Errors from the request pass through unchanged. Example: of three items, one with an empty
     * title and one with a null click_url, only one Article comes out.
     */
    override fun fetchArticles(unitId: String, count: Int, sessionKey: String): Single<List<Article>> =
        api.fetchArticles(
            mapOf(
                "app_id" to appId,
                "unit_id" to unitId,
                "count" to count,
                "session_key" to sessionKey,
                "package_name" to context.packageName,
            ),
        ).map { response ->
            response.articles.orEmpty()
                .filter { !it.title.isNullOrEmpty() && !it.clickUrl.isNullOrEmpty() }
                .map { it.toArticle() }
        }
}
