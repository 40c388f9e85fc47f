/*
 * Sends a participation for a feed ad. invoke posts the ad id, device advertising id, payload and
 * placement to the feed endpoint with the bearer token type, then forwards the outcome to the
 * callback. It uses the same apiName and version as RetrieveList and differs by using POST with
 * these four fields.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.feed.response.ResFeedParticipate
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

class PostParticipate(
    private val behaviorContext: BehaviorContext
) {
    operator fun invoke(
        adId: String,
        deviceAdid: String,
        payload: String,
        placementID: String,
        response: (BehaviorResult<*>) -> Unit
    ) {
        // All four values are sent as given, including empty strings, unlike RetrieveList, which
        // drops empty fields.
        BehaviorExecutor<ResFeedParticipate>(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockNetworkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            apiName = "advertising/feed/zenvitec",
            apiVersion = "1.1.0",
            method = BehaviorExecutor.Method.POST,
            urlParams = null,
            params = hashMapOf(
                "id" to adId,
                "deviceADID" to deviceAdid,
                "payload" to payload,
                "placementID" to placementID
            ),
            classOfData = ResFeedParticipate::class.java,
            IResponse = object : BehaviorExecutor.IResponse<ResFeedParticipate> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResFeedParticipate) {
                    // Only success.result reaches the caller, wrapped as a success. The callback
                    // takes BehaviorResult<*>, so the result type is not fixed here.
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
