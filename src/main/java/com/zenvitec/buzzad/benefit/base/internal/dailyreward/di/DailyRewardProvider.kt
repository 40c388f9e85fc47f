/*
 * Builds a new repository on every call, so each caller gets its own in-memory cache. The
 * do-not-show-today time is kept in the shared DataStore by unit id, so all callers share it.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.di

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.DailyRewardRepositoryImpl
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote.DailyRewardApi
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote.RemoteDailyRewardDataSourceRetrofit
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.repository.DailyRewardRepository

/** Builds a unit's daily reward repository on the SDK's HTTP client and DataStore. */
internal object DailyRewardProvider {
    /**
     * Throws before init, since it goes through getInstance.
     */
    fun getDailyRewardRepository(unitId: String): DailyRewardRepository {
        val component = BuzzAdBenefitBase.getInstance().benefitBaseComponent
        val api = component.retrofit().create(DailyRewardApi::class.java)
        return DailyRewardRepositoryImpl(unitId, RemoteDailyRewardDataSourceRetrofit(unitId, api), component.dataStore())
    }
}
