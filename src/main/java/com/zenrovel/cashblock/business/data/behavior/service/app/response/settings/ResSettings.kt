/*
 * Parses the settings response body into SettingData, keeping the whole JSON object as apiData and
 * reading updateDateTime from it with 0L passed as the fallback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.response.settings

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.app.entity.SettingData
import com.zenrovel.cashblock.domain.support.extension.toLongValue
import org.json.JSONObject

class ResSettings : BehaviorFactory() {
    /**
     * Holds an empty SettingData until mapper runs.
     */
    var result: SettingData = SettingData()
        private set

    @Throws(Exception::class)
    override fun mapper(responseValue: String) {
        val payload = JSONObject(responseValue)
        this.result = SettingData(
            updateDateTime = payload.toLongValue("updateDateTime", 0L),
            apiData = payload
        )
    }
}
