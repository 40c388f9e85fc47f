/*
 * Sends the allocation request through the HTTP client and turns the raw response into a
 * JSONObject. Because of Single.defer, each subscription builds the form again and sends a new
 * request, so a retry resends with the values current at that moment.
 */
package com.zenvitec.buzzscreen.sdk.allocation.data.datasource

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzscreen.sdk.allocation.data.model.AllocationRequestParams
import com.zenvitec.buzzscreen.sdk.allocation.network.AllocationV1HttpClient
import io.reactivex.Single
import org.json.JSONObject
import retrofit2.HttpException
import javax.inject.Inject

class AllocationV1DataSourceRetrofit @Inject constructor(
    private val client: AllocationV1HttpClient,
    private val paramsBuilder: ParamsBuilder,
) : AllocationV1DataSource {
    /**
     * The parameters are built when the request is made. A non-success status ends in an
     * HttpException; a body that is not JSON ends in a JSONException.
     */
    override fun allocation(params: AllocationRequestParams): Single<JSONObject> =
        Single.defer { client.allocation(paramsBuilder.build(params)) }
            .map { response ->
                val body = response.body()
                // A success status that comes with no body is treated the same as an error status.
                if (!response.isSuccessful || body == null) {
                    throw HttpException(response)
                }
                // use closes the body after reading it, also when the read fails.
                JSONObject(body.use { it.string() })
            }
}
