/*
 * Drives a campaign details screen by loading a campaign together with the shared config and the
 * stored page state, and exposes the result as one LiveData of ViewState. Both loadCampaign
 * overloads post a loading state, zip three Single sources off the main thread, and then post
 * either a filled state or an error state. actionCampaign reuses the loaded pair to send a
 * participation request and swap in the returned details. campaignId, which userEnteredPage reads,
 * must be set by a load first, and all subscriptions are cancelled together when the ViewModel is
 * cleared.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Single

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.booster.internal.library.logger.BuzzLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class CampaignViewModel(
    private val fetchCampaign: FetchCampaign,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val campaignActionService: CampaignActionService,
    private val userId: String,
    private val updateCampaignPageState: UpdateCampaignPageState,
    private val fetchCampaignPageState: FetchCampaignPageState
) : ViewModel() {



    /**
     * Each state is built fresh from defaults, so any field not passed is reset: an error state
     * carries no campaign pair, and a state posted by actionCampaign gets wasEnteredPage true.
     */
    data class ViewState(
        val campaignConfigPair: Pair<Campaign, BuzzBoosterConfig>? = null,
        val error: Boolean = false,
        val loading: Boolean = false,
        val wasEnteredPage: Boolean = true
    )

    private val disposables = CompositeDisposable()

    private val mutableViewState = MutableLiveData<ViewState>()

    val viewState: LiveData<ViewState>
        get() = mutableViewState

    fun actionCampaign(url: String) {
        // Does nothing until a load has succeeded, and after any error state the pair is null, so
        // later calls are ignored. Because postValue is applied later on the main thread, the
        // value read here can still be the previous state.
        viewState.value?.campaignConfigPair?.let { campaignConfigPair ->
            val disposable = campaignActionService.participate(url, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updatedCampaignDetails: CampaignDetails ->
                    val c = campaignConfigPair.first
                    // Pair.copy takes the first element positionally, so only the campaign is
                    // replaced, with its details swapped for the server reply, and the config is
                    // kept.
                    val updatedCampaign =
                        campaignConfigPair.copy(
                            c.copy(details = updatedCampaignDetails)
                        )

                    mutableViewState.postValue(
                        ViewState(
                            campaignConfigPair = updatedCampaign
                        )
                    )
                }, {
                    mutableViewState.postValue(
                        ViewState(
                            error = true
                        )
                    )
                })
            disposables.add(disposable)
        }
    }

    // Collects the zipped results in the order campaign, config, page state
    private object TypedCampaignCombiner {
        /**
         * Serves as the zip function, and the subscriber casts the list by index, so the order of
         * the adds must match indices 0, 1 and 2 there.
         */
        fun toCampaignStateList(
            result0: Campaign,
            result1: BuzzBoosterConfig,
            result2: CampaignPageState
        ): List<Any> {
            val results = ArrayList<Any>()
            results.add(result0)
            results.add(result1)
            results.add(result2)
            return results
        }
    }

    /**
     * Fetches by user and type, so the campaign id is known only once the campaign arrives. It is
     * copied into campaignId on success only, so after a failure campaignId keeps its previous
     * value.
     */
    fun loadCampaign(type: CampaignType) {
        mutableViewState.postValue(ViewState(loading = true))

        // cache is needed because getCampaign is subscribed twice, once by zip and once through
        // the flatMap below, and without it the campaign would be fetched twice.
        val getCampaign = fetchCampaign.invoke(userId, type).cache()
        val getBuzzBoosterConfig = fetchBuzzBoosterConfig.invoke().subscribeOn(Schedulers.io())
        // Page state needs the campaign's id, so this source finishes only after the campaign
        // fetch.
        val getCampaignPageState = getCampaign
            .flatMap { campaign -> fetchCampaignPageState.invoke(campaign.id) }
            .subscribeOn(Schedulers.io())

        val combiner = TypedCampaignCombiner::toCampaignStateList

        val disposable = Single.zip(
            getCampaign,
            getBuzzBoosterConfig,
            getCampaignPageState,
            combiner
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val campaign = result[0] as Campaign
                val config = result[1] as BuzzBoosterConfig
                val campaignPageState = result[2] as CampaignPageState

                campaignId = campaign.id
                mutableViewState.postValue(
                    ViewState(
                        campaignConfigPair = Pair(
                            campaign,
                            config
                        ),
                        wasEnteredPage = campaignPageState.isUserEntered
                    )
                )
            }, { throwable ->
                BuzzLog.d("CampaignViewModel", "loadCampaign error", throwable)
                // If any of the three sources fails, the whole zip fails, so the state becomes a
                // bare error with no partial data.
                mutableViewState.postValue(ViewState(error = true))
            })
        disposables.add(disposable)
    }

    /**
     * Starts as an empty string until a load sets it, and userEnteredPage writes under whatever
     * value it holds.
     */
    var campaignId: String = ""
    /**
     * Only the last visited id is kept, so repeats of the same campaign in a row are skipped but a
     * return after another is tracked: A, A, B, A records three visits.
     */
    var visitedCampaignId: String? = null

    override fun onCleared() {
        // Disposing stops pending callbacks from posting to mutableViewState after the ViewModel
        // is gone.
        disposables.clear()

        super.onCleared()
    }

    fun trackVisitEvent(campaign: Campaign) {
        if (visitedCampaignId == campaign.id) {
            return
        }
        visitedCampaignId = campaign.id
        UserEventTracker.track(
            UserEventType.PAGE_VISIT,
            mapOf(UserEventValueKey.PAGE_NAME to campaign.details.type.name)
        )
    }

    fun userEnteredPage() {
        // Marks the page as entered for the current campaignId, which a later load reads back into
        // wasEnteredPage.
        updateCampaignPageState.invoke(
            CampaignPageState(
                campaignId,
                true
            )
        )
    }

    // Collects the zipped results in the order campaign, config, page state
    private object IdCampaignCombiner {
        fun toCampaignStateList(
            result0: Campaign,
            result1: BuzzBoosterConfig,
            result2: CampaignPageState
        ): List<Any> {
            val results = ArrayList<Any>()
            results.add(result0)
            results.add(result1)
            results.add(result2)
            return results
        }
    }

    fun loadCampaign(campaignId: String) {
        // Set before fetching, unlike the type overload, so userEnteredPage has the id even while
        // the load runs or after it fails.
        this.campaignId = campaignId

        mutableViewState.postValue(ViewState(loading = true))
        val getCampaign = fetchCampaign.invoke(campaignId, userId)
        val getBuzzBoosterConfig = fetchBuzzBoosterConfig.invoke().subscribeOn(Schedulers.io())
        // With the id known up front, page state is fetched alongside the campaign rather than
        // after it, and getCampaign has one subscriber, so it needs no cache.
        val getCampaignPageState = fetchCampaignPageState.invoke(campaignId).subscribeOn(Schedulers.io())

        val combiner = IdCampaignCombiner::toCampaignStateList

        val disposable = Single.zip(
            getCampaign,
            getBuzzBoosterConfig,
            getCampaignPageState,
            combiner
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val campaign = result[0] as Campaign
                val config = result[1] as BuzzBoosterConfig
                val campaignPageState = result[2] as CampaignPageState

                mutableViewState.postValue(
                    ViewState(
                        campaignConfigPair = Pair(
                            campaign,
                            config
                        ),
                        wasEnteredPage = campaignPageState.isUserEntered
                    )
                )
            }, { throwable ->
                BuzzLog.d("CampaignViewModel", "loadCampaign error", throwable)
                mutableViewState.postValue(ViewState(error = true))
            })
        disposables.add(disposable)
    }
}
