/*
 * Fetches the app settings and hands the parsed SettingData to a callback. invoke builds query
 * parameters from the shared BehaviorContext and configures a BehaviorExecutor for a GET with the
 * basic token type, then runs it. The executor parses the reply into ResSettings and reports
 * through IResponse, whose two branches wrap either the failure or the parsed result in a
 * BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.contract.settings

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.app.response.settings.ResSettings
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

class RetrieveSetting(
    private val behaviorContext: BehaviorContext
) {
    operator fun invoke(
        list: List<String>? = null,
        response: (BehaviorResult<SettingData>) -> Unit
    ) {
        // appID is always sent. keys is added only for a non-null, non-empty list, so ["a","b"]
        // becomes "a,b", while null and an empty list both send no keys entry.
        val params = hashMapOf("appID" to behaviorContext.appId).also {
            if (!list.isNullOrEmpty()) {
                it["keys"] = list.joinToString(",")
            }
        }
        BehaviorExecutor<ResSettings>(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            blockNetworkTokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            apiName = "app/settings/cashblock",
            apiVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            urlParams = null,
            params = params,
            classOfData = ResSettings::class.java,
            IResponse = object : BehaviorExecutor.IResponse<ResSettings> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResSettings) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
