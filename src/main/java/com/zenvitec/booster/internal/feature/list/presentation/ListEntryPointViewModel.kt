/*
 * Loads a user's campaign list and exposes the outcome as a LiveData of CampaignViewState. Each
 * loadCampaigns call posts Loading, fetches on the io scheduler and handles the result on the main
 * thread. It then posts Loaded for a non-empty list, or Error with a string resource for an empty
 * list or a failure. Subscriptions are kept in a CompositeDisposable that is cleared in onCleared.
 */
package com.zenvitec.booster.internal.feature.list.presentation

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * ViewModel for ListEntryPointFragment
 */
internal class ListEntryPointViewModel(
    private val fetchListEntryPoints: FetchListEntryPoints,
    private val userId: String,
) : ViewModel() {

    /**
     * Loaded and Error are data classes, so two states with equal contents compare equal, while
     * Loading is a single object.
     */
    sealed class CampaignViewState {
        object Loading : CampaignViewState()
        data class Loaded(val listEntryPoints: List<ListEntryPoint> = emptyList()) :
            CampaignViewState()

        data class Error(@StringRes val messageResId: Int) : CampaignViewState()
    }

    private val disposables = CompositeDisposable()
    private val viewState = MutableLiveData<CampaignViewState>()

    fun getViewState(): LiveData<CampaignViewState> {
        return viewState
    }

    fun loadCampaigns() {
        viewState.postValue(CampaignViewState.Loading)

        // Each call adds another subscription, and earlier ones are not disposed until onCleared.
        disposables.add(
            fetchListEntryPoints.invoke(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // An empty result is turned into an error state so that the view shows the
                        // empty-campaign message instead of a blank list.
                        if (it.isEmpty()) {
                            viewState.postValue(CampaignViewState.Error(R.string.bst_empty_campaign_message))
                        } else {
                            viewState.postValue(CampaignViewState.Loaded(it))
                        }
                    },
                    {
                        viewState.postValue(CampaignViewState.Error(R.string.bst_fail_to_load_campaigns))
                    },
                ),
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
