/*
 * Error callback bound to one base reward: it logs that reward with the throwable, then sets the
 * view model's state to CheckDailyReward, whatever the error type.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.lib.BuzzLog

/**
 * base reward 처리 실패 시 로깅 후 CheckDailyReward 상태로 전환
 */
internal class BaseRewardErrorHandler(
    private val reward: BaseReward,
    private val model: BenefitHubFragmentViewModel,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        BuzzLog.d("BenefitHubFragmentViewModel", "Failed to handle base reward: $reward", error)
        model.updateState(BenefitHubState.CheckDailyReward)
    }
}
