/*
 * Retrofit calls for base rewards: a GET that lists what a unit offers, and a POST whose map Gson
 * sends as a JSON body.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.google.gson.annotations.SerializedName
import com.zenvitec.buzzad.benefit.core.models.BaseReward
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The base rewards a unit offers the signed-in user, and the request that gives one to them.
 */
interface BaseRewardServiceApi {
    /**
     * Retrofit leaves out a null session_key, so the request then carries only unit_id.
     */
    @GET("base-rewards")
    fun getBaseRewards(
        @Query("unit_id") unitId: String,
        @Query("session_key") sessionKey: String?,
    ): Single<BaseRewardsResponse>

    @POST("base-rewards/receive")
    fun requestBaseReward(@Body params: Map<String, @JvmSuppressWildcards Any>): Completable

    data class BaseRewardsResponse(
        @SerializedName("base_rewards") val baseRewards: List<BaseReward>?,
    )
}
