/*
 * Fetches a unit's settings and stores each successful answer under the unit id, so later
 * synchronous reads get the last answer without a request.
 */
package com.zenvitec.buzzad.benefit.core.unit

import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Fetches a unit's settings from the server and keeps the last answer per unit.
 */
class UnitManager(retrofit: Retrofit) {
    private val api: UnitServiceApi = retrofit.create(UnitServiceApi::class.java)
    /**
     * Guarded by synchronized because doOnSuccess runs on whichever thread delivers the answer,
     * while reads come from any caller.
     */
    private val cache = HashMap<String, BenefitSettings>()

    /**
     * Nothing is cached until the returned Single is subscribed and succeeds; a failure leaves the
     * previous entry in place.
     */
    fun fetchBenefitSettings(unitId: String): Single<BenefitSettings> =
        api.getUnitSettings(unitId)
            .doOnSuccess { synchronized(cache) { cache[unitId] = it } }

    /** The last fetched settings, or null before a fetch succeeds. */
    fun getCachedBenefitSettings(unitId: String): BenefitSettings? = synchronized(cache) { cache[unitId] }

    internal interface UnitServiceApi {
        @GET("units/{unitId}/settings")
        fun getUnitSettings(@Path("unitId") unitId: String): Single<BenefitSettings>
    }
}
