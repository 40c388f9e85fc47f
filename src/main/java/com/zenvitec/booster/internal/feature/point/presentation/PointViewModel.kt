/*
 * Loads the user's point for a point card as one of four states. loadPoint first posts Loading,
 * then maps the fetch result: a value becomes Loaded, an error becomes Error and a completion
 * without a value becomes Hidden.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.internal.feature.point.domain.FetchPoint
import com.zenvitec.booster.internal.feature.point.domain.Point
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class PointViewModel(
    private val fetchPoint: FetchPoint,
    private val userId: String,
) : ViewModel() {
    /** Hidden while the point plugin is off; Error keeps the card with a retry message. */
    sealed class ViewState {
        object Loading : ViewState()
        object Hidden : ViewState()
        data class Loaded(val point: Point) : ViewState()
        object Error : ViewState()
    }

    private val disposables = CompositeDisposable()
    /**
     * Starts with no value, so observers receive nothing until loadPoint is called.
     */
    private val mutableViewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> get() = mutableViewState

    fun loadPoint() {
        // postValue hands each state to the main thread, so loadPoint may be called from any
        // thread.
        mutableViewState.postValue(ViewState.Loading)
        disposables.add(
            fetchPoint(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { mutableViewState.postValue(ViewState.Loaded(it)) },
                    { mutableViewState.postValue(ViewState.Error) },
                    { mutableViewState.postValue(ViewState.Hidden) },
                ),
        )
    }

    /**
     * Disposes a pending fetch when the view model is discarded.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
