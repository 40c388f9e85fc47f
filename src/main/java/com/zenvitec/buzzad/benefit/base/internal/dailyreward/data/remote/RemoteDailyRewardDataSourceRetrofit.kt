/*
 * Data source that loads the daily reward over Retrofit using credentials from the
 * BuzzAdBenefitBase singleton. Each call reads the auth token at call time, and a fetch also reads
 * the app id and user id. These go out as headers or path values, the request runs on the IO
 * scheduler, and the mapped DailyReward arrives on the Android main thread.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.RemoteDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward

internal class RemoteDailyRewardDataSourceRetrofit(
    private val unitId: String,
    private val dailyRewardApi: DailyRewardApi
) : RemoteDailyRewardDataSource {

    override fun fetchDailyReward(): Single<DailyReward> {
        val authToken = BuzzAdBenefitBase.instance.core.authManager.authToken
        val appId = BuzzAdBenefitBase.instance.config.appId
        // The !! throws a NullPointerException here, before any request is built, whenever the
        // profile has no user id.
        val userId = BuzzAdBenefitBase.instance.core.userProfile.userId!!

        // Because map comes after observeOn, the DTO conversion also runs on the main thread.
        return dailyRewardApi.fetchDailyReward("Bearer $authToken", unitId, userId, appId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(RetrofitFetchRewardMapper.instance)
    }

    override fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward> {
        val authToken = BuzzAdBenefitBase.instance.core.authManager.authToken
        return dailyRewardApi.requestRewardAttendance("Bearer $authToken", unitId, rewardPath)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map(RetrofitAttendanceRewardMapper.instance)
    }

    /**
     * A stateless function object shared through its companion instance, so every map call reuses
     * one converter.
     */
    private class RetrofitFetchRewardMapper : (DailyRewardResponseDto) -> DailyReward {
        override fun invoke(dto: DailyRewardResponseDto): DailyReward {
            return dto.toDailyReward()
        }

        companion object {
            val instance = RetrofitFetchRewardMapper()
        }
    }

    private class RetrofitAttendanceRewardMapper : (DailyRewardResponseDto) -> DailyReward {
        override fun invoke(dto: DailyRewardResponseDto): DailyReward {
            return dto.toDailyReward()
        }

        companion object {
            val instance = RetrofitAttendanceRewardMapper()
        }
    }
}
