/*
 * Contract for fetching the raw list of content categories.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource

import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentCategoryResponse
import io.reactivex.Single

internal interface CategoryDataSource {
    fun fetchCategories(): Single<List<ContentCategoryResponse>>
}
