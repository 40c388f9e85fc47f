/*
 * Loads redemption history one page at a time into a single ViewState LiveData. Each load zips the
 * page, the point unit and the brand color theme, then appends the page and advances nextPage on
 * success only. The loading and isLastPage flags gate loadNextPage, which must run on the main
 * thread since it sets LiveData.value.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Pages of the user's point redemptions, from page 1. Each loaded page is appended; an empty page
 * marks the end, after which loadNextPage does nothing.
 */
internal class PointRedemptionHistoryViewModel(
    private val fetchPointUnit: FetchPointUnit,
    private val fetchPointRedemptionHistories: FetchPointRedemptionHistories,
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    private val userId: String,
) : ViewModel() {
    data class ViewState(
        val histories: List<PointRedemptionHistory> = emptyList(),
        val pointUnit: String = "",
        val brandColorTheme: BrandColorTheme = BrandColorTheme.default,
        val loading: Boolean = false,
        val error: Boolean = false,
        val isLastPage: Boolean = false,
    )

    private val disposables = CompositeDisposable()
    private val mutableViewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> get() = mutableViewState
    /**
     * The page the next load asks for; it advances only after a success, so a failed page is
     * retried with the same number.
     */
    private var nextPage = FIRST_PAGE

    fun loadNextPage() {
        val current = mutableViewState.value ?: ViewState()
        // Drops calls while a load runs and after an empty page, so repeated scroll events start
        // at most one request.
        if (current.loading || current.isLastPage) {
            return
        }
        mutableViewState.value = current.copy(loading = true, error = false)
        val page = nextPage
        // The zip emits only when all three succeed: a theme failure falls back to the default,
        // but a failed page or unit goes to the error callback. Fetching runs on io; results
        // arrive on the main thread.
        disposables.add(
            Single.zip(
                fetchPointRedemptionHistories(userId, page),
                fetchPointUnit(userId),
                fetchBrandColorTheme().onErrorReturn { BrandColorTheme.default },
                { histories: List<PointRedemptionHistory>, unit: String, theme: BrandColorTheme -> Triple(histories, unit, theme) },
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (histories, unit, theme) ->
                    nextPage = page + 1
                    // Re-reads the state rather than using current, which holds the values from
                    // before the request. Example: pages 1 and 2 return 10 items each and page 3
                    // none, so histories holds 20, isLastPage is true and nextPage is 4.
                    val state = mutableViewState.value ?: ViewState()
                    mutableViewState.value = state.copy(
                        histories = state.histories + histories,
                        pointUnit = unit,
                        brandColorTheme = theme,
                        loading = false,
                        isLastPage = histories.isEmpty(),
                    )
                }, {
                    // Keeps the histories already loaded and leaves nextPage unchanged.
                    val state = mutableViewState.value ?: ViewState()
                    mutableViewState.value = state.copy(loading = false, error = true)
                }),
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}
