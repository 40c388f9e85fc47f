/*
 * Data source that calls the same DailyRewardApi with empty auth, unit and user headers, supplying
 * only the app key or the reward path. Unlike the Retrofit source, it sets no subscribeOn or
 * observeOn, so threading is left to whoever subscribes and to the API's call adapter.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.RemoteDailyRewardDataSource
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward

internal class RemoteDailyRewardDataSourceStub(
    private val dailyRewardApi: DailyRewardApi,
    private val appKey: String
) : RemoteDailyRewardDataSource {

    override fun fetchDailyReward(): Single<DailyReward> {
        return dailyRewardApi.fetchDailyReward("", "", "", appKey)
            .map(StubFetchRewardMapper.instance)
    }

    override fun requestDailyRewardAttendance(rewardPath: String): Single<DailyReward> {
        return dailyRewardApi.requestRewardAttendance("", "", rewardPath)
            .map(StubAttendanceRewardMapper.instance)
    }

    /**
     * Each mapper only delegates to toDailyReward, so fetch and attendance results convert the
     * same way.
     */
    private class StubFetchRewardMapper : (DailyRewardResponseDto) -> DailyReward {
        override fun invoke(dto: DailyRewardResponseDto): DailyReward {
            return dto.toDailyReward()
        }

        companion object {
            val instance = StubFetchRewardMapper()
        }
    }

    private class StubAttendanceRewardMapper : (DailyRewardResponseDto) -> DailyReward {
        override fun invoke(dto: DailyRewardResponseDto): DailyReward {
            return dto.toDailyReward()
        }

        companion object {
            val instance = StubAttendanceRewardMapper()
        }
    }
}
