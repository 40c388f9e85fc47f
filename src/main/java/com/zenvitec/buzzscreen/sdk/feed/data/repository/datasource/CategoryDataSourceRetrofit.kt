/*
 * Fetches categories over HTTP and unwraps the list, failing on a bad answer.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource

import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentCategoryResponse
import com.zenvitec.buzzscreen.sdk.feed.network.CategoryHttpClient
import io.reactivex.Single
import javax.inject.Inject

/** Categories are the same for every device, so the request carries no parameters. */
internal class CategoryDataSourceRetrofit @Inject constructor(
    private val categoryHttpClient: CategoryHttpClient,
) : CategoryDataSource {
    /**
     * Deferred so that each subscription sends a fresh request.
     */
    override fun fetchCategories(): Single<List<ContentCategoryResponse>> =
        Single.defer { categoryHttpClient.fetchCategories(emptyMap()) }
            .map { response ->
                val body = response.body()
                // A 2xx answer without a body fails like an error status, carrying the status
                // message.
                if (!response.isSuccessful || body == null) {
                    throw Exception(response.message())
                }
                // A body without categories gives an empty list.
                body.categories ?: emptyList()
            }
}
