/*
 * Domain contract for requesting a reward status check, called by RequestRewardCheckStatusUseCase
 * and fulfilled by ConversionRepositoryImpl.
 */
package com.zenvitec.buzzscreen.sdk.model.conversion.domain

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.model.conversion.data.model.ConversionStatusCheckResponse

interface ConversionRepository {

    fun requestStatusCheck(statusCheckUrl: String): Single<ConversionStatusCheckResponse>
}
