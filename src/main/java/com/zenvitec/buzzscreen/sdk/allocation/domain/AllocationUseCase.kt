/*
 * Entry point for an allocation request. subscribeOn moves the subscription, and with it the
 * deferred network call, onto Schedulers.io. The params are still mapped on the thread that calls
 * execute.
 */
package com.zenvitec.buzzscreen.sdk.allocation.domain

import com.zenvitec.buzzscreen.sdk.allocation.domain.model.AllocationParams
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import javax.inject.Inject

class AllocationUseCase @Inject constructor(
    private val repository: AllocationV1Repository,
) {
    /** Requests on the IO scheduler; the answer is delivered there too. */
    fun execute(params: AllocationParams): Single<JSONObject> =
        repository.allocation(params).subscribeOn(Schedulers.io())
}
