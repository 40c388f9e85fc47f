/*
 * Creates PointRedemptionHistoryViewModel from the three fetch use cases and the logged-in user's
 * id, all supplied by injection, for ViewModelProvider in PointRedemptionHistoryFragment.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit
import com.zenvitec.booster.internal.feature.user.di.UserId
import javax.inject.Inject

internal class PointRedemptionHistoryViewModelFactory @Inject constructor(
    private val fetchPointUnit: FetchPointUnit,
    private val fetchPointRedemptionHistories: FetchPointRedemptionHistories,
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    @UserId private val userId: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts the view model's class or any supertype of it; any other class gets an
        // IllegalArgumentException with no message.
        if (modelClass.isAssignableFrom(PointRedemptionHistoryViewModel::class.java)) {
            return PointRedemptionHistoryViewModel(fetchPointUnit, fetchPointRedemptionHistories, fetchBrandColorTheme, userId) as T
        }
        throw IllegalArgumentException()
    }
}
