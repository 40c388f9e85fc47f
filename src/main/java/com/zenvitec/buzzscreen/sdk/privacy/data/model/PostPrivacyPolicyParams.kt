package com.zenvitec.buzzscreen.sdk.privacy.data.model

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required
import com.zenvitec.buzzscreen.sdk.privacy.data.network.PrivacyHttpClient

/**
 * Form fields of the consent post. The fields are boxed types, which is what the params builder
 * reads.
 */
@Params(path = PrivacyHttpClient.PATH)
data class PostPrivacyPolicyParams(
    @field:Key("isConsented")
    @field:Required
    val isConsented: Boolean? = null,

    @field:Key("session_key")
    @field:Required
    val sessionKey: String? = null,

    // The use case fills this with what DeviceIdCollector collects: the device id the server gave
    // at init, so it is sent under that collector's key.
    @field:Key("device_id")
    val googleAdId: String? = null,

    @field:Key("unit_id")
    var unitId: String? = null,
)
