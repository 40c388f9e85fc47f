package com.zenvitec.booster.internal.feature.gifticon.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** The user's gift cards; publishing one replaces it in the list with its code. */
internal class GifticonViewModel(
    private val fetchGifticons: FetchGifticons,
    private val publishGifticon: PublishGifticon,
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    private val userId: String,
) : ViewModel() {
    data class ViewState(
        val gifticons: List<Gifticon> = emptyList(),
        val brandColorTheme: BrandColorTheme = BrandColorTheme.default,
        val loading: Boolean = false,
        val messageResId: Int? = null,
    )

    private val disposables = CompositeDisposable()
    private val mutableViewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> get() = mutableViewState

    fun loadGifticons() {
        mutableViewState.value = (mutableViewState.value ?: ViewState()).copy(loading = true, messageResId = null)
        disposables.add(
            Single.zip(
                fetchGifticons(userId),
                fetchBrandColorTheme().onErrorReturn { BrandColorTheme.default },
                { gifticons: List<Gifticon>, theme: BrandColorTheme -> gifticons to theme },
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (gifticons, theme) ->
                    mutableViewState.value = ViewState(
                        gifticons = gifticons,
                        brandColorTheme = theme,
                        messageResId = if (gifticons.isEmpty()) R.string.bst_empty_gifticon_message else null,
                    )
                }, {
                    mutableViewState.value = (mutableViewState.value ?: ViewState()).copy(loading = false, messageResId = R.string.bst_retry_suggestion_message)
                }),
        )
    }

    fun publish(gifticonId: String) {
        disposables.add(
            publishGifticon(userId, gifticonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ published ->
                    val state = mutableViewState.value ?: ViewState()
                    mutableViewState.value = state.copy(
                        gifticons = state.gifticons.map { if (it.id == published.id) published else it },
                        messageResId = null,
                    )
                }, {
                    mutableViewState.value = (mutableViewState.value ?: ViewState()).copy(messageResId = R.string.bst_retry_suggestion_message)
                }),
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
