/*
 * Loads one user's banners together with the booster config and exposes the outcome as a LiveData
 * view state, plus the index of the banner currently on screen. Construction starts a load
 * immediately. Each loadBanners call posts Loading, subscribes on the io scheduler, and posts
 * Loaded or Error once both sources finish. Subscriptions are collected in one
 * CompositeDisposable, which is cleared in onCleared.
 */
package com.zenvitec.booster.internal.feature.banner.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BannerFragmentListener
import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.usecase.FetchBanners
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.library.logger.BuzzLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class BannerViewModel(
    private val fetchBanners: FetchBanners,
    private val userId: String,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) : ViewModel() {

    var listener: BannerFragmentListener? = null
    private val disposables = CompositeDisposable()

    private val _viewState = MutableLiveData<BannerViewState>()
    val viewState: LiveData<BannerViewState>
        get() = _viewState

    private val _currentShownBannerPosition = MutableLiveData(0)
    val currentShownBannerPosition: LiveData<Int>
        get() = _currentShownBannerPosition

    init {
        loadBanners()
    }

    fun loadBanners() {
        _viewState.postValue(BannerViewState.Loading)
        val fetchBanners = fetchBanners(userId)
        // A failing config fetch falls back to BuzzBoosterConfig.default, so only a banner fetch
        // failure reaches the Error branch.
        val fetchBuzzBoosterConfig = fetchBuzzBoosterConfig().onErrorReturn {
            BuzzBoosterConfig.default
        }

        // zip emits once both Singles succeed, pairing the banners (first) with the config
        // (second).
        val d = Single.zip(fetchBanners, fetchBuzzBoosterConfig) { banners, config -> banners to config }
            .subscribeOn(Schedulers.io())
            .subscribe({
                val autoSwipeIntervalMillis = it.second.autoSwipeIntervalMillis
                // postValue is used because this callback runs on an io thread, not the main
                // thread.
                _viewState.postValue(
                    BannerViewState.Loaded(it.first, autoSwipeIntervalMillis)
                )
            }, {
                // The failure is logged with this tag before the user-facing error state is
                // posted.
                BuzzLog.d(
                    "BuzzBoosterBanner",
                    it
                )
                _viewState.postValue(
                    BannerViewState.Error(R.string.bst_fail_to_load_banners)
                )
            })
        // Kept so that onCleared can dispose a load that is still in flight.
        disposables.add(d)
    }

    fun onBannerShown(position: Int) {
        // postValue may be called from any thread; if several posts arrive before the main thread
        // handles them, observers see only the last.
        _currentShownBannerPosition.postValue(position)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * The three states the screen renders: loading, loaded with banners and a swipe interval, or
     * an error message resource.
     */
    sealed class BannerViewState {
        object Loading : BannerViewState()
        /**
         * autoSwipeIntervalMillis comes from the fetched config, or from the default config when
         * that fetch failed.
         */
        data class Loaded(
            val banners: List<Banner> = listOf(),
            val autoSwipeIntervalMillis: Long
        ) : BannerViewState()
        data class Error(val messageResId: Int) : BannerViewState()
    }
}
