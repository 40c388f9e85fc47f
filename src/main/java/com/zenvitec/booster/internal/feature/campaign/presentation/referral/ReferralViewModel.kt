/*
 * Drives a referral-code screen by publishing a ViewState through LiveData that the UI observes.
 * loadInitialState loads the brand colour theme and moves from Loading to Idle. verify and
 * authorize first reject an empty code, then fetch the referral campaign to get the right URL,
 * call the matching use case, and zip its result with a fresh theme fetch. That work runs on the
 * io scheduler and delivers on the main thread, and every subscription goes into one
 * CompositeDisposable that onCleared empties.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single

import com.zenvitec.booster.R
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.Referral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType as DomainCampaignType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import io.reactivex.rxkotlin.Singles

internal class ReferralViewModel(
    private val brandColorThemeFetcher: FetchBrandColorTheme,
    private val campaignFetcher: FetchCampaign,
    private val referralVerifier: VerifyReferral,
    private val referralAuthorizer: AuthorizeReferral,
    private val userId: String,
) : ViewModel() {
    /**
     * Holds every in-flight subscription so that onCleared can cancel all of them together.
     */
    private val disposables = CompositeDisposable()

    private val mutableViewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> get() = mutableViewState

    /**
     * Any failure fetching the theme leaves the screen in Error with the generic retry resource
     * instead of Idle.
     */
    fun loadInitialState() {
        mutableViewState.postValue(ViewState.Loading)

        val disposable = brandColorThemeFetcher()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mutableViewState.postValue(ViewState.Idle(it))
                },
                {
                    mutableViewState.postValue(ViewState.Error(messageStringRes = R.string.bst_retry_suggestion_message))
                }
            )
        disposables.add(disposable)
    }

    override fun onCleared() {
        // Clearing disposes pending requests, so no late result posts a state after the ViewModel
        // is gone.
        disposables.clear()
        super.onCleared()
    }

    fun authorize(code: String) {
        if (!validateCode(code)) return

        mutableViewState.postValue(ViewState.Loading)
        // The referral is fetched again on every call, and its authorizationUrl is what the
        // authorizer posts the code to.
        val referral = fetchReferral()
        val authorizationResult = referral.flatMap {
            referralAuthorizer(code, it.authorizationUrl, userId)
        }
        // zip emits only when both the authorization result and the theme have arrived; an error
        // from either one, including the campaign fetch, goes to the error callback.
        val disposable = Singles.zip(authorizationResult, brandColorThemeFetcher())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val result = it.first
                val theme = it.second

                if (result.authorized) {
                    // Authorized needs a reward message, so the code relies on rewardMessage being
                    // present whenever authorized is true.
                    mutableViewState.postValue(ViewState.Authorized(theme, result.rewardMessage!!))
                } else {
                    // A refusal shows the message from the result itself, not a string resource.
                    mutableViewState.postValue(ViewState.Error(result.errorMessage))
                }
            }, {
                mutableViewState.postValue(ViewState.Error(messageStringRes = R.string.bst_retry_suggestion_message))
            })
        disposables.add(disposable)
    }

    /**
     * Follows the same steps as authorize but uses verificationUrl, and success carries only the
     * theme.
     */
    fun verify(code: String) {
        if (!validateCode(code)) return

        mutableViewState.postValue(ViewState.Loading)

        val referral = fetchReferral()
        val verificationResult = referral.flatMap {
            referralVerifier(code, it.verificationUrl, userId)
        }
        val disposable = Singles.zip(verificationResult, brandColorThemeFetcher())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val result = it.first
                val theme = it.second

                if (result.verified) {
                    mutableViewState.postValue(ViewState.Verified(theme))
                } else {
                    mutableViewState.postValue(ViewState.Error(result.message))
                }
            }, {
                mutableViewState.postValue(ViewState.Error(messageStringRes = R.string.bst_retry_suggestion_message))
            })
        disposables.add(disposable)
    }

    /**
     * If the fetched campaign's details are not the domain Referral variant, the cast inside map
     * throws, and that surfaces as a Single error that becomes the retry Error state.
     */
    private fun fetchReferral(): Single<Referral> {
        return campaignFetcher(userId, CampaignType.Referral)
            .subscribeOn(Schedulers.io())
            .map {
                (it.details.type as DomainCampaignType.Referral).component.campaignReferral.referral
            }
    }

    /**
     * Only the empty string fails; a code of spaces passes. On failure it posts the input-prompt
     * resource before returning false, so callers never reach Loading.
     */
    private fun validateCode(code: String): Boolean {
        if (code.isEmpty()) {
            mutableViewState.postValue(ViewState.Error(messageStringRes = R.string.bst_referral_input_code_text))
            return false
        }
        return true
    }

    sealed class ViewState {
        data class Idle(val brandColorTheme: BrandColorTheme) : ViewState()
        object Loading : ViewState()
        data class Verified(val brandColorTheme: BrandColorTheme) : ViewState()
        data class Authorized(
            val brandColorTheme: BrandColorTheme,
            val campaignRewardMessage: CampaignRewardMessage
        ) : ViewState()

        /**
         * Either a message or a resource id is expected; both default to null, and the view must
         * pick whichever one is set.
         */
        data class Error(
            val message: String? = null,
            @StringRes val messageStringRes: Int? = null
        ) : ViewState()
    }
}
