/*
 * Fulfils the domain-side ConversionRepository by passing each status-check request straight to
 * the injected ConversionDataSource, with no caching, mapping or error handling of its own.
 */
package com.zenvitec.buzzscreen.sdk.model.conversion.data

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.model.conversion.data.model.ConversionStatusCheckResponse
import com.zenvitec.buzzscreen.sdk.model.conversion.data.source.ConversionDataSource
import com.zenvitec.buzzscreen.sdk.model.conversion.domain.ConversionRepository
import javax.inject.Inject

class ConversionRepositoryImpl @Inject constructor(
    private val dataSource: ConversionDataSource
) : ConversionRepository {

    /**
     * Returns the data source's Single unchanged, so its errors and threading come from that
     * source.
     */
    override fun requestStatusCheck(statusCheckUrl: String): Single<ConversionStatusCheckResponse> {
        return dataSource.requestStatusCheck(statusCheckUrl)
    }
}
