/*
 * Describes the query of the policy fetch for the params builder. Each field's @Key names its
 * query parameter, and @Params ties the class to PrivacyHttpClient.PATH.
 */
package com.zenvitec.buzzscreen.sdk.privacy.data.model

import com.zenvitec.buzzcore.utils.params.annotation.Key
import com.zenvitec.buzzcore.utils.params.annotation.Params
import com.zenvitec.buzzcore.utils.params.annotation.Required
import com.zenvitec.buzzscreen.sdk.privacy.data.network.PrivacyHttpClient

/**
 * Query of the policy request. Fields left null are filled by the params collectors of the same
 * key when the params are built.
 */
@Params(path = PrivacyHttpClient.PATH)
class FetchPrivacyPolicyParams {
    @field:Key("unit_id")
    @field:Required
    var unitId: String? = null

    @field:Key("country")
    var country: String? = null
}
