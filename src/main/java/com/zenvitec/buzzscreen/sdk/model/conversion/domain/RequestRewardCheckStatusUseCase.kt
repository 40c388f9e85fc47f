/*
 * Exposes the reward status check as a callable use case: invoking an instance with a URL hands it
 * to ConversionRepository and returns that Single untouched.
 */
package com.zenvitec.buzzscreen.sdk.model.conversion.domain

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.model.conversion.data.model.ConversionStatusCheckResponse
import javax.inject.Inject

class RequestRewardCheckStatusUseCase @Inject constructor(
    private val repository: ConversionRepository
) {

    operator fun invoke(statusCheckUrl: String): Single<ConversionStatusCheckResponse> {
        return repository.requestStatusCheck(statusCheckUrl)
    }
}
