/*
 * The source the repository asks for the raw allocation answer; it receives the params already
 * mapped to the request form.
 */
package com.zenvitec.buzzscreen.sdk.allocation.data.datasource

import com.zenvitec.buzzscreen.sdk.allocation.data.model.AllocationRequestParams
import io.reactivex.Single
import org.json.JSONObject

interface AllocationV1DataSource {
    /** The allocation answer as JSON: "settings", "campaigns" and maybe "native_ads". */
    fun allocation(params: AllocationRequestParams): Single<JSONObject>
}
