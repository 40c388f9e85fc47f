/*
 * Declares the contract for loading one user's rewards as a one-shot RxJava Single.
 */
package com.zenvitec.booster.internal.feature.reward.domain.service

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards

interface MyRewardsService {
    fun fetch(userID: String): Single<MyRewards>
}
