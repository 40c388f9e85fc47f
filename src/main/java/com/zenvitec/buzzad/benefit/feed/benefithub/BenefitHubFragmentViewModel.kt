/*
 * The benefit hub screen is driven through one LiveData state plus toast, daily reward and total
 * reward values, all written through postOrSet so that any thread may update them. Every Rx chain
 * runs on the io scheduler, delivers on the main thread and is held in one CompositeDisposable,
 * which the daily reward helper shares and onCleared clears. The fragment calls start, then reacts
 * to each state: CheckDailyReward is its cue to call checkDailyReward. The helper reaches back
 * into this class only through the three callbacks it is given, so the state never has a second
 * owner.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.BenefitHubDailyRewardEntryPoint
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.BenefitHubEventTracker
import com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward.BenefitHubDailyRewardViewModelHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.popmodal.OptInPopUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.profile.BenefitHubProfileBannerUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventListener
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The benefit hub's logic. On start it loads the feed's first page, gives the user the unit's
 * base rewards, then checks the daily reward (which may open the check-in). The daily reward's
 * flow runs in BenefitHubDailyRewardViewModelHelper; this class owns the state it moves.
 */
internal class BenefitHubFragmentViewModel(
    application: Application,
    val feedConfig: FeedConfig,
    val entryPoint: EntryPoint,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val profileBannerUseCase: BenefitHubProfileBannerUseCase,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    private val dailyRewardService: DailyRewardService,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val privacyPolicyManager: PrivacyPolicyManager,
    private val authManager: AuthManager,
    private val feedItemLoaderManager: FeedItemLoaderManager,
    private val optInPopUseCase: OptInPopUseCase,
    private val buzzRoulette: SdkFeedGame?,
    private val getExternalProfileUseCase: GetExternalProfileUseCase?,
    private val feedBannerConfigRepository: FeedBannerConfigRepository,
    private val remoteRetrieveTotalRewardUseCase: RemoteRetrieveTotalRewardUseCase,
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
    private val adIdChangeTrackService: AdIdChangeTrackService,
) : AndroidViewModel(application) {

    /**
     * The feed unit id under which the fragment places the feed.
     */
    val feedPlacement: String = feedConfig.unitId
    val feedListItemLoaderProvider: FeedItemLoaderManager = feedItemLoaderManager
    /**
     * The reward repository and the BI tracker are keyed by the same unit id as the feed, so
     * rewards and events stay with this unit.
     */
    val rewardRepository = FeedRewardRepository(feedConfig.unitId)
    val biEventTracker = BenefitHubEventTracker(feedConfig.unitId)

    /**
     * Written only by selectFilter and read by loadFeed and tryAutoLoading, so paging goes on in
     * the filter the user chose last. It starts at 0, the first filter.
     */
    var selectedFilterIndex: Int = 0
        private set

    /**
     * Shared with the daily reward helper, so clearing it in onCleared also cancels the helper's
     * work.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Starting in ListLoading makes tryAutoLoading ignore scrolls until the first list has
     * arrived.
     */
    private val _state = MutableLiveData<BenefitHubState>(BenefitHubState.ListLoading)
    val state: LiveData<BenefitHubState>
        get() = _state

    /**
     * Null means no toast is pending. onToastShown resets it, so an observer that reattaches does
     * not get the same message again.
     */
    private val _toastMessage = MutableLiveData<String?>()
    val toastMessage: LiveData<String?>
        get() = _toastMessage

    private val _dailyReward = MutableLiveData<DailyReward?>()
    val dailyReward: LiveData<DailyReward?>
        get() = _dailyReward

    /**
     * Holds no value until loadTotalReward succeeds, so observers get nothing before then.
     */
    private val _totalReward = MutableLiveData<Int>()
    val totalReward: LiveData<Int>
        get() = _totalReward

    /**
     * The helper is built during construction with this object. Its callbacks write the same
     * LiveData as this class, and an empty message is dropped, so a blank toast is never posted.
     */
    val dailyRewardViewModelHelper = BenefitHubDailyRewardViewModelHelper(
        viewModel = this,
        compositeDisposable = compositeDisposable,
        dailyRewardService = dailyRewardService,
        feedRemoteConfigService = feedRemoteConfigService,
        setStateCallback = { updateState(it) },
        setToastMessageCallback = { message -> if (message.isNotEmpty()) postOrSet(_toastMessage, message) },
        setDailyRewardStateCallback = { postOrSet(_dailyReward, it) },
    )

    /**
     * The view model outlives configuration changes, and the fragment may call start again after
     * one; this flag keeps the feed from loading twice.
     */
    private var started = false

    /** The answer of the consent screen: granting loads the feed, refusing closes the hub. */
    private val privacyPolicyEventListener = object : PrivacyPolicyEventListener {
        // The listener unregisters itself before acting, so a later consent event cannot load the
        // feed a second time.
        override fun onPrivacyPolicyUpdated(accepted: Boolean) {
            privacyPolicyManager.unregisterPrivacyPolicyEventListener(this)
            if (accepted) loadFeed() else updateState(BenefitHubState.PrivacyPolicyRevoked)
        }
    }

    /**
     * Loads the feed once; later calls (after a configuration change) do nothing. While the app
     * asks for the privacy consent and the user has not granted it, the consent screen comes first.
     */
    fun start() {
        if (started) return
        started = true
        // Because this sits after the guard, the show event goes out once per view model, not once
        // per fragment instance.
        biEventTracker.sendEvent_BenefitHub_Show(entryPoint.type.name)
        // When consent is needed, loading waits: the listener calls loadFeed or closes the hub
        // once the user answers.
        if (privacyPolicyManager.isConsentRequired()) {
            privacyPolicyManager.registerPrivacyPolicyEventListener(privacyPolicyEventListener)
            updateState(BenefitHubState.ShowPrivacyPolicy)
            return
        }
        loadFeed()
    }

    private fun loadFeed() {
        // ListLoading is set before subscribing, so auto paging is blocked until this first page
        // arrives.
        updateState(BenefitHubState.ListLoading)
        compositeDisposable.add(
            fetchItemList(selectedFilterIndex, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    ItemListLoadedHandler(true, this, BenefitHubFragment.ScrollTo.TOP).invoke(items)
                    // Base rewards and the total reward are fetched only after a successful first
                    // load, and handleBaseRewards ends in CheckDailyReward.
                    handleBaseRewards()
                    loadTotalReward()
                }, { error ->
                    BuzzLog.d(TAG, "Initial list load failed: $error")
                    // On failure no base rewards are given, but the daily reward is still checked.
                    // Both states are set back to back on the main thread: an active observer sees
                    // the failure first, while an inactive one gets only CheckDailyReward.
                    updateState(BenefitHubState.ListLoadFailed(error))
                    updateState(BenefitHubState.CheckDailyReward)
                }),
        )
    }

    /**
     * The remote feed config is flatMapped into FeedItemsFetcher for the given filter, and any
     * failure is passed to FetchErrorHandler, which supplies the Single to resume with.
     */
    fun fetchItemList(filterIndex: Int, forceRefresh: Boolean): Single<List<FeedListItem>> =
        feedRemoteConfigService.feedRemoteConfig
            .flatMap(FeedItemsFetcher(filterIndex, this, forceRefresh))
            .onErrorResumeNext(FetchErrorHandler)

    /**
     * Stores the index before fetching, so later pages come from the new filter. The list replaces
     * the current one and scrolls to top. On failure only ListLoadFailed is set, with no daily
     * reward check, and base rewards are not given again.
     */
    fun selectFilter(filterIndex: Int) {
        selectedFilterIndex = filterIndex
        updateState(BenefitHubState.ListLoading)
        compositeDisposable.add(
            fetchItemList(filterIndex, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { ItemListLoadedHandler(false, this, BenefitHubFragment.ScrollTo.TOP).invoke(it) },
                    { updateState(BenefitHubState.ListLoadFailed(it)) },
                ),
        )
    }

    /** Loads the next page of the selected filter once the list is scrolled to its last item. */
    fun tryAutoLoading(lastVisiblePosition: Int) {
        // Returns while a first load or a filter change is under way. This method itself never
        // sets ListLoading.
        if (state.value is BenefitHubState.ListLoading) return
        // Config, then the selected filter's cached items, then ScrollToEndHandler for the last
        // visible position. The result is cast to a list of feed items and shown with
        // ScrollTo.KEEP, so the scroll position holds. Errors go to AutoLoadErrorHandler and leave
        // the state as it is.
        compositeDisposable.add(
            feedRemoteConfigService.feedRemoteConfig
                .flatMap(CachedItemsMapper(selectedFilterIndex, this))
                .flatMap(ScrollToEndHandler(lastVisiblePosition, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    @Suppress("UNCHECKED_CAST")
                    ItemListLoadedHandler(false, this, BenefitHubFragment.ScrollTo.KEEP).invoke(items as List<FeedListItem>)
                }, AutoLoadErrorHandler),
        )
    }

    /** Gives the user every base reward the unit still has, then goes on to the daily reward. */
    private fun handleBaseRewards() {
        // The rewards are requested one after another. A failing one is handed to
        // BaseRewardErrorHandler and then swallowed, so the rest are still requested. The outer
        // onErrorComplete covers a failed lookup, so CheckDailyReward always follows. For example,
        // with three rewards where the second fails, the first and third are requested and then
        // CheckDailyReward is set. An empty list goes straight to CheckDailyReward.
        compositeDisposable.add(
            baseRewardUseCase.getAvailableBaseRewards(feedConfig.unitId)
                .flatMapObservable { Observable.fromIterable(it) }
                .concatMapCompletable { reward ->
                    baseRewardUseCase.requestBaseReward(reward)
                        .doOnError(BaseRewardErrorHandler(reward, this))
                        .onErrorComplete()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe { updateState(BenefitHubState.CheckDailyReward) },
        )
    }

    /**
     * The use case already turns its failures into 0, so the error branch here only logs. The
     * value is set directly because the result is delivered on the main thread.
     */
    private fun loadTotalReward() {
        compositeDisposable.add(
            remoteRetrieveTotalRewardUseCase(feedConfig.unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _totalReward.value = it }, { BuzzLog.d(TAG, "Total reward failed: $it") }),
        )
    }

    /** Called once the state asks for it: opens the check-in when today is not attended yet. */
    fun checkDailyReward() = dailyRewardViewModelHelper.checkCheckInAvailable()

    /**
     * Both click handlers open the same detail page and differ only in the entry point they pass.
     */
    fun onDailyRewardEntryClicked() =
        dailyRewardViewModelHelper.showDailyRewardDetailPage(BenefitHubDailyRewardEntryPoint.ENTRY_BUTTON)

    fun onDailyRewardCheckInClicked() =
        dailyRewardViewModelHelper.showDailyRewardDetailPage(BenefitHubDailyRewardEntryPoint.CHECK_IN_DIALOG)

    fun onDailyRewardCheckInClosed(doNotShowToday: Boolean) =
        dailyRewardViewModelHelper.onDailyRewardCheckInClosed(doNotShowToday)

    fun onDailyRewardDetailPageCloseButtonClicked() = dailyRewardViewModelHelper.showDailyRewardInterstitial()

    /**
     * Restores the state saved when the interstitial opened. In any other state it wraps the
     * current one in Idle. For example, ShowDailyRewardInterstitial(returnState =
     * ListLoaded(items, KEEP)) becomes that ListLoaded again, which is delivered to observers
     * anew.
     */
    fun onDailyRewardInterstitialClosed() {
        val current = state.value
        updateState(if (current is BenefitHubState.ShowDailyRewardInterstitial) current.returnState else BenefitHubState.Idle(current))
    }

    /**
     * Uses setValue, so this must be called on the main thread.
     */
    fun onToastShown() {
        _toastMessage.value = null
    }

    fun getDailyRewardInterstitialUnitId(): Single<String> = feedRemoteConfigService.dailyRewardInterstitialUnitId

    fun getDailyRewardDetailBannerPlacementId(): Single<String> = feedRemoteConfigService.dailyRewardDetailBannerPlacementId

    /**
     * Ads may be allocated only when the privacy manager allows it and the families policy does
     * not restrict the user.
     */
    fun canAllocateAd(): Boolean = privacyPolicyManager.canAllocateAd() && !isRestrictedByFamiliesPolicyUseCase()

    /**
     * Public because the helper's setStateCallback and the list handlers go through it.
     */
    fun updateState(state: BenefitHubState) = postOrSet(_state, state)

    private fun <T> postOrSet(liveData: MutableLiveData<T>, value: T) {
        // On the main thread the value is set and delivered at once. From other threads it is
        // posted, and several posts made before the main thread runs leave only the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = value else liveData.postValue(value)
    }

    override fun onCleared() {
        // Unregisters in case consent was never answered; otherwise the manager would keep this
        // listener after the view model is gone.
        privacyPolicyManager.unregisterPrivacyPolicyEventListener(privacyPolicyEventListener)
        // Cancels every chain still running, including the helper's.
        compositeDisposable.clear()
        super.onCleared()
    }

    companion object {
        private const val TAG = "BenefitHubFragmentViewModel"
    }
}
