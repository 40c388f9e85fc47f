/*
 * Domain contract for fetching channels by an ids string, already mapped to domain models.
 */
package com.zenvitec.buzzscreen.sdk.content.domain

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.content.domain.model.ContentChannel

internal interface ContentV1Repository {
    fun fetchChannels(ids: String): Single<Collection<ContentChannel>>
}
