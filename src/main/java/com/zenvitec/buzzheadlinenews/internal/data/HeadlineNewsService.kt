/*
 * Retrofit GET for headlines. The query is any string map, and the raw Response lets the caller
 * check the status before reading the list body.
 */
package com.zenvitec.buzzheadlinenews.internal.data

import com.zenvitec.buzzheadlinenews.internal.data.model.HeadlineNewsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The news server's headline list.
 */
internal interface HeadlineNewsService {
    @GET("headline/v1/news")
    suspend fun getHeadLineNews(@QueryMap params: Map<String, String>): Response<List<HeadlineNewsResponse>>
}
