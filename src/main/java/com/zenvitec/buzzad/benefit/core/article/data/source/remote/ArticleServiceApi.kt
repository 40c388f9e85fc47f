/*
 * Retrofit interface for the article list. ArticleRemoteDataSourceRetrofit sends its parameters as
 * a query map on GET articles and gets back ArticlesResponse, whose DTOs it filters and converts.
 */
package com.zenvitec.buzzad.benefit.core.article.data.source.remote

import com.google.gson.annotations.SerializedName
import com.zenvitec.buzzad.benefit.presentation.article.Article
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The content server's articles of a unit. */
interface ArticleServiceApi {
    /**
     * JvmSuppressWildcards keeps the map's value type as plain Object in the Java signature,
     * without a wildcard.
     */
    @GET("articles")
    fun fetchArticles(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<ArticlesResponse>

    data class ArticlesResponse(
        @SerializedName("articles") val articles: List<ArticleDto>?,
    )

    data class ArticleDto(
        @SerializedName("id") val id: Long,
        @SerializedName("title") val title: String?,
        @SerializedName("click_url") val clickUrl: String?,
    ) {
        // The fourth Article argument is always null for articles read from this response.
        fun toArticle() = Article(id, title, clickUrl, null)
    }
}
