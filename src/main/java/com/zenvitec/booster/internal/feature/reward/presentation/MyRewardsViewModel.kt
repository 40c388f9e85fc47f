/*
 * Loads the current user's rewards together with the booster config and turns them into one view
 * state for the rewards screen. loadReward zips the two fetches, subscribes on the io scheduler,
 * and maps the config's plugin flags, external point link and brand theme, plus the rewards, into
 * a ViewState posted to LiveData. Subscriptions are kept in a CompositeDisposable that onCleared
 * clears.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards

class MyRewardsViewModel(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val fetchMyRewards: FetchMyRewards,
    private val userId: String,
) : ViewModel() {
    /**
     * Starts with no value, so observers get nothing until the first load succeeds, and a failed
     * load leaves the last state in place.
     */
    private val _viewState: MutableLiveData<ViewState> = MutableLiveData()
    val viewState: LiveData<ViewState>
        get() = _viewState

    private val disposables = CompositeDisposable()

    /**
     * Flat snapshot for the screen: each flag comes straight from the config plugins, and the
     * landing URL is taken only from an Enabled external point plugin, otherwise it is empty.
     */
    data class ViewState(
        val isPointEnabled: Boolean,
        val isExternalPointEnabled: Boolean,
        val externalPointLandingUrl: String,
        val isGifticonEnabled: Boolean,
        val isCouponEnabled: Boolean,
        val isTicketEnabled: Boolean,
        val myRewards: MyRewards,
        val brandColorTheme: BrandColorTheme,
    )

    fun loadReward() {
        // Zip emits only after both Singles succeed, so rewards are never shown without a config;
        // if either fails, the whole load goes to the empty error callback.
        disposables.add(
            Single.zip(
                fetchMyRewards(userId),
                fetchBuzzBoosterConfig(),
                { myRewards: MyRewards, buzzBoosterConfig: BuzzBoosterConfig -> myRewards to buzzBoosterConfig },
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (myRewards, config) ->
                        _viewState.postValue(
                            ViewState(
                                isPointEnabled = config.plugins.point,
                                isExternalPointEnabled = config.plugins.externalPoint is ExternalPointPlugin.Enabled,
                                externalPointLandingUrl = (config.plugins.externalPoint as? ExternalPointPlugin.Enabled)?.landingUrl
                                    .orEmpty(),
                                isGifticonEnabled = config.plugins.isGifticonEnabled,
                                isCouponEnabled = config.plugins.isCouponEnabled,
                                isTicketEnabled = config.plugins.isTicketEnabled,
                                myRewards = myRewards,
                                brandColorTheme = config.brandColorTheme,
                            )
                        )
                    },
                    // 리워드 화면에 대해서는 별도의 에러 핸들링을 하지 않는다.
                    { },
                ),
        )
    }

    override fun onCleared() {
        // Disposes any load still in flight so its callback cannot post to this view model after
        // it is cleared.
        disposables.clear()
        super.onCleared()
    }
}
