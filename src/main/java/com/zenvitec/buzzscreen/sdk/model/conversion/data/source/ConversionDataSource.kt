/*
 * Abstracts where a reward status check is fetched from, returning the result as a single-value Rx
 * stream.
 */
package com.zenvitec.buzzscreen.sdk.model.conversion.data.source

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.model.conversion.data.model.ConversionStatusCheckResponse

interface ConversionDataSource {

    fun requestStatusCheck(statusCheckUrl: String) : Single<ConversionStatusCheckResponse>
}
