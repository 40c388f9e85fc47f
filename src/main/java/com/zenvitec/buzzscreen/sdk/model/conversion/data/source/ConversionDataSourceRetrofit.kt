/*
 * Implements the conversion data source over the Retrofit ConversionServiceApi, forwarding the
 * status-check address unchanged as the request URL.
 */
package com.zenvitec.buzzscreen.sdk.model.conversion.data.source

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.model.conversion.data.ConversionServiceApi
import com.zenvitec.buzzscreen.sdk.model.conversion.data.model.ConversionStatusCheckResponse
import javax.inject.Inject

class ConversionDataSourceRetrofit @Inject constructor(
    private val serviceApi: ConversionServiceApi
) : ConversionDataSource {

    /**
     * The Retrofit Single is cold, so no HTTP call happens until a caller subscribes.
     */
    override fun requestStatusCheck(statusCheckUrl: String): Single<ConversionStatusCheckResponse> {
        return serviceApi.requestStatusCheck(statusCheckUrl)
    }
}
