/*
 * Single Retrofit GET that fetches a unit's external profile; it puts the unit id into the path,
 * and Gson maps the JSON answer.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.externalprofile.data.model.ExternalProfile
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The profile an outside partner keeps for the user of this unit.
 */
interface ExternalProfileServiceApi {
    @GET("external-profiles/{unitId}")
    fun getExternalProfile(@Path("unitId") unitId: String): Single<ExternalProfile>
}
