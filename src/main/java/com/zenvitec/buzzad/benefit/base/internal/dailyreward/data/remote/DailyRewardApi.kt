/*
 * Retrofit endpoints for the daily reward page: one loads it by app key, the other requests
 * attendance at a caller-given path, both as GET and both parsed into the same response type.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface DailyRewardApi {
    @GET("sdk/{appKey}/promotions/pages?type=daily-reward")
    fun fetchDailyReward(
        @Header("Authorization") authToken: String,
        @Header("unitId") unitId: String?,
        @Header("buid") userId: String?,
        @Path("appKey") appId: String?
    ): Single<DailyRewardResponseDto>

    /**
     * The encoded path lets slashes in rewardPath pass through unescaped.
     */
    @GET("{rewardPath}")
    fun requestRewardAttendance(
        @Header("Authorization") authToken: String,
        @Header("unitId") unitId: String?,
        @Path(value = "rewardPath", encoded = true) rewardPath: String?
    ): Single<DailyRewardResponseDto>
}
