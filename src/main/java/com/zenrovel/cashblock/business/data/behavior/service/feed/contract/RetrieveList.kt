/*
 * Requests a page of feed ads for a device and placement. invoke collects the device, user and
 * location details into a parameter map and removes blank text fields. It then issues a GET with
 * the bearer token type to the same endpoint PostParticipate posts to, and passes either the
 * failure or the parsed list result to the callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.feed.response.ResFeedList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.user.entity.UserGender

class RetrieveList(
    private val behaviorContext: BehaviorContext
) {
    /**
     * targetFill is an Int, so the empty-string filter never removes it and it is always sent,
     * with a default of 10.
     */
    operator fun invoke(
        deviceAdid: String,
        targetFill: Int = 10,
        cursor: String = "",
        placementID: String,
        birthday: String = "",
        gender: String = UserGender.MALE.value,
        ifv: String = "",
        carrier: String = "",
        deviceName: String = "",
        latitude: String = "",
        longitude: String = "",
        userAgent: String = "",
        response: (BehaviorResult<*>) -> Unit
    ) {
        // The filter drops every entry whose value is exactly "", so any omitted text argument is
        // left out of the request. With only deviceAdid "d1" and placementID "p1" given, the map
        // keeps deviceADID, targetFill=10, placementID, and gender unless its value is empty. An
        // empty deviceAdid or placementID from the caller is dropped too.
        val params = hashMapOf(
            "deviceADID" to deviceAdid,
            "targetFill" to targetFill,
            "cursor" to cursor,
            "placementID" to placementID,
            "birthday" to birthday,
            "gender" to gender,
            "ifv" to ifv,
            "carrier" to carrier,
            "device_name" to deviceName,
            "latitude" to latitude,
            "longitude" to longitude,
            "user_agent" to userAgent
        ).filter { it.value != "" }
        BehaviorExecutor<ResFeedList>(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockNetworkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            apiName = "advertising/feed/zenvitec",
            apiVersion = "1.1.0",
            method = BehaviorExecutor.Method.GET,
            urlParams = null,
            params = params,
            classOfData = ResFeedList::class.java,
            IResponse = object : BehaviorExecutor.IResponse<ResFeedList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResFeedList) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
