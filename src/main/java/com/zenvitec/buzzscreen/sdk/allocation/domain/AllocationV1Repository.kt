/*
 * Domain-side contract for the allocation request, which takes the params as the campaign pool
 * builds them.
 */
package com.zenvitec.buzzscreen.sdk.allocation.domain

import com.zenvitec.buzzscreen.sdk.allocation.domain.model.AllocationParams
import io.reactivex.Single
import org.json.JSONObject

interface AllocationV1Repository {
    fun allocation(params: AllocationParams): Single<JSONObject>
}
