/*
 * Wraps BaseRewardServiceApi and adds the session key the AuthManager holds at call time, so
 * callers pass only a unit or a reward.
 */
package com.zenvitec.buzzad.benefit.core.reward.domain

import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.network.BaseRewardServiceApi
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The base rewards a unit still offers the signed-in user, and the request that gives one.
 */
class BaseRewardUseCase(
    private val api: BaseRewardServiceApi,
    private val authManager: AuthManager,
) {
    /**
     * A missing list counts as empty, and rewards of 0 or less are dropped; for example, amounts
     * [100, 0, 50] keep [100, 50], which getAvailableFeedBaseReward sums to 150.
     */
    fun getAvailableBaseRewards(unitId: String): Single<List<BaseReward>> =
        api.getBaseRewards(unitId, authManager.authToken)
            .map { response -> response.baseRewards.orEmpty().filter { it.amount > 0 } }

    /** The sum of the rewards still available; 0 when there are none. */
    fun getAvailableFeedBaseReward(unitId: String): Single<Int> =
        getAvailableBaseRewards(unitId).map { rewards -> rewards.sumOf { it.amount } }

    /**
     * A null unit id or token is sent as an empty string, because the map's values are typed Any
     * and cannot hold null.
     */
    fun requestBaseReward(baseReward: BaseReward): Completable =
        api.requestBaseReward(
            mapOf(
                "base_reward_id" to baseReward.id,
                "unit_id" to (baseReward.unitId ?: ""),
                "session_key" to (authManager.authToken ?: ""),
            ),
        )
}
