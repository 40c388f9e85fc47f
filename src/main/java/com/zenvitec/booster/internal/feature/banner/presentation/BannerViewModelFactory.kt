/*
 * Builds BannerViewModel instances for a ViewModelProvider, passing along the injected banner use
 * case, the qualified user id and the config use case.
 */
package com.zenvitec.booster.internal.feature.banner.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.banner.domain.usecase.FetchBanners
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.user.di.UserId
import javax.inject.Inject

internal class BannerViewModelFactory @Inject constructor(
    private val fetchBanners: FetchBanners,
    @UserId private val userId: String,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts BannerViewModel or any supertype of it, so the unchecked cast
        // returns a BannerViewModel; any other requested class throws IllegalArgumentException
        // with no message.
        if (modelClass.isAssignableFrom(BannerViewModel::class.java)) {
            return BannerViewModel(
                fetchBanners = fetchBanners,
                userId = userId,
                fetchBuzzBoosterConfig = fetchBuzzBoosterConfig
            ) as T
        }
        throw IllegalArgumentException()
    }
}
