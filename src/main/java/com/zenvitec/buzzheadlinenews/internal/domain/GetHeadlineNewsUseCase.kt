/*
 * Turns a BuzzHeadlineNewsConfig into a HeadlineNewsRequest and asks the repository for headlines,
 * returning the list it gets back.
 */
package com.zenvitec.buzzheadlinenews.internal.domain

import com.zenvitec.buzzheadlinenews.BuzzHeadlineNewsConfig
import com.zenvitec.buzzheadlinenews.HeadlineNews
import com.zenvitec.buzzheadlinenews.internal.data.model.HeadlineNewsRequest
import com.zenvitec.buzzheadlinenews.internal.data.model.HeadlineNewsRequestHeader
import javax.inject.Inject

internal class GetHeadlineNewsUseCase @Inject constructor(
    private val repository: HeadlineNewsRepository
){
    /**
     * Declared as operator so callers can write useCase(config). Only appId, unitId, deviceId and
     * adId are copied from the config; requestParams is not passed here.
     */
    suspend operator fun invoke(buzzHeadlineNewsConfig: BuzzHeadlineNewsConfig): List<HeadlineNews> {
        return repository.getHeadLineNews(
            HeadlineNewsRequest(
                appId = buzzHeadlineNewsConfig.appId,
                unitId = buzzHeadlineNewsConfig.unitId,
                requestHeader = HeadlineNewsRequestHeader(
                    deviceId = buzzHeadlineNewsConfig.deviceId,
                    adId = buzzHeadlineNewsConfig.adId
                )
            )
        )
    }
}
