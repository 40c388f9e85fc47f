/*
 * Manages one native-ad slot: it binds an ad taken from a pool into view components, relays that
 * ad's events to registered listeners on the main thread, and keeps replacing the ad with
 * refreshed ones in the same slot. bind fetches the first ad for an index. Each bound ad installs
 * a BindNativeAdRecursiveListener on its view, and when the view asks for the next ad, that
 * listener checks the overlay, the state and the pool's auto-refresh flag, then refreshes and
 * rebinds. State goes REQUESTED then NEXT for each ad and ends at COMPLETE or ERROR. All Rx
 * subscriptions share one CompositeDisposable and coroutine jobs share one set, so dispose tears
 * down both.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import android.os.Handler
import android.os.Looper
import io.reactivex.Maybe
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.nativead.presentation.NativeOverlayViewModel
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2EventListener
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2StateChangedListener
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.lib.BuzzLog
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * With the default GlobalScope, coroutines launched through this view model are not tied to any
 * lifecycle unless the caller passes its own scope.
 */
internal class NativeAd2ViewModel(
    nativeOverlayService: NativeOverlayService?,
    private val coroutineScope: CoroutineScope = GlobalScope,
) {

    /**
     * REQUESTED is set before each fetch and NEXT after each successful bind. ERROR comes only
     * from the first fetch in bind, and COMPLETE from the end of refreshing; only COMPLETE is
     * read, to stop further loads.
     */
    enum class State {
        INIT,
        REQUESTED,
        NEXT,
        COMPLETE,
        ERROR,
    }

    private var pool: NativeAd2PoolInternal? = null
    private var state: State = State.INIT
    /**
     * The wrapper of the ad now bound; event callbacks report this wrapper rather than the
     * NativeAd they receive.
     */
    private var currentNativeAd: NativeAd2? = null

    private val disposables = CompositeDisposable()
    private val nativeAd2EventListeners = ArrayList<NativeAd2EventListener>()
    private val nativeAd2StateChangedListeners = ArrayList<NativeAd2StateChangedListener>()
    private val jobs = mutableSetOf<Job>()
    /**
     * Created only when an overlay service is given; it gets the same scope and jobs set, so
     * dispose cancels its jobs too.
     */
    val nativeOverlayViewModel: NativeOverlayViewModel? = if (nativeOverlayService != null) NativeOverlayViewModel(
        NativeType.NATIVE2,
        nativeOverlayService,
        coroutineScope,
        jobs,
    ) else null

    private val nativeAdEventListener = object : NativeAdEventListener {
        override fun onImpressed(nativeAd: NativeAd) {
            // Listener calls are posted to the main thread, and currentNativeAd is read when the
            // post runs, not when the event arrives.
            Handler(Looper.getMainLooper()).post {
                currentNativeAd?.let { nativeAd2 ->
                    nativeAd2EventListeners.forEach { listener -> listener.onImpressed(nativeAd2) }
                }
            }
        }

        override fun onClicked(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                // The click is tracked before the listeners are told of it.
                trackClick()
                currentNativeAd?.let { nativeAd2 ->
                    nativeAd2EventListeners.forEach { listener -> listener.onClicked(nativeAd2) }
                }
            }
        }

        override fun onRewarded(nativeAd: NativeAd, rewardResult: RewardResult?) {
            Handler(Looper.getMainLooper()).post {
                // A null reward result reaches listeners as RewardResult.UNKNOWN_ERROR.
                currentNativeAd?.let { nativeAd2 ->
                    nativeAd2EventListeners.forEach { listener ->
                        listener.onRewarded(nativeAd2, rewardResult ?: RewardResult.UNKNOWN_ERROR)
                    }
                }
            }
        }

        override fun onParticipated(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                currentNativeAd?.let { nativeAd2 ->
                    nativeAd2EventListeners.forEach { listener -> listener.onParticipated(nativeAd2) }
                }
            }
        }

        override fun onRewardRequested(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                currentNativeAd?.let { nativeAd2 ->
                    nativeAd2EventListeners.forEach { listener -> listener.onRewardRequested(nativeAd2) }
                }
            }
        }
    }

    fun addNativeAd2EventListener(nativeAd2EventListener: NativeAd2EventListener) {
        nativeAd2EventListeners.add(nativeAd2EventListener)
    }

    fun removeNativeAd2EventListener(nativeAd2EventListener: NativeAd2EventListener) {
        nativeAd2EventListeners.remove(nativeAd2EventListener)
    }

    fun addNativeAd2StateChangedListener(nativeAd2StateChangedListener: NativeAd2StateChangedListener) {
        nativeAd2StateChangedListeners.add(nativeAd2StateChangedListener)
    }

    fun removeNativeAd2StateChangedListener(nativeAd2StateChangedListener: NativeAd2StateChangedListener) {
        nativeAd2StateChangedListeners.remove(nativeAd2StateChangedListener)
    }

    /**
     * The pool is stored so trackClick can read it later; results are observed on the main thread,
     * success starts the binding chain and failure sets ERROR.
     */
    fun bind(pool: NativeAd2PoolInternal, index: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        this.pool = pool

        notifyRequested()

        val disposable = pool.getNativeAd(index)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { nativeAd ->
                    bindNativeAdRecursive(pool, index, nativeAd, nativeAd2ViewComponents)
                },
                { error ->
                    val adError = AdError(error)
                    BuzzLog.e(TAG, "[Native 2.0] getNativeAd() is failed. adErrorType: ${adError.adErrorType.name}")
                    notifyError(adError)
                },
            )
        disposables.add(disposable)
    }

    /**
     * Order matters: unbindView needs currentNativeAd, which clearNativeAdListener then sets to
     * null. Only after that is the new ad bound and a fresh listener, with its own loadingStarted
     * flag, installed.
     */
    private fun bindNativeAdRecursive(pool: NativeAd2PoolInternal, index: Int, nativeAd: NativeAd, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        unbindView(nativeAd2ViewComponents)
        clearNativeAdListener()
        val newNativeAd = bindNativeAd(nativeAd2ViewComponents, nativeAd)

        nativeAd2ViewComponents.nativeAd2View.setNativeAd2ViewEventListener(
            BindNativeAdRecursiveListener(
                this,
                nativeAd,
                pool,
                index,
                nativeAd2ViewComponents,
            )
        )

        notifyNext(newNativeAd)
    }

    /**
     * One instance per bound ad, holding what is needed to refresh the same index and rebind into
     * the same components.
     */
    internal class BindNativeAdRecursiveListener(
        private val viewModel: NativeAd2ViewModel,
        private val nativeAd: NativeAd,
        private val pool: NativeAd2PoolInternal,
        private val index: Int,
        private val components: NativeAd2ViewComponents,
    ) : NativeAd2ViewEventListener {

        // The next ad is requested at most once per bound ad.
        private var loadingStarted = false

        /**
         * tryLoadNextAd is a suspend function, so it runs in a coroutine in the view model's
         * scope.
         */
        override fun tryLoadingNextAd() {
            viewModel.coroutineScope.launch {
                tryLoadNextAd()
            }
        }

        private suspend fun tryLoadNextAd() {
            // If an overlay is shown, nothing loads; this returns before loadingStarted is set, so
            // a later call can still load.
            if (viewModel.nativeOverlayViewModel?.showOverlayIfCan(nativeAd) == true) return
            // state is set at once in notifyComplete, before listeners are posted, so this check
            // sees COMPLETE straight away.
            if (viewModel.state == State.COMPLETE) {
                BuzzLog.d(TAG, "[Native 2.0] tryLoadingNextAd() is ignored because state is COMPLETE")
                return
            }

            // Repeated calls for the same bound ad are ignored after the first one passes the
            // checks above.
            if (loadingStarted) return
            loadingStarted = true

            // The flag is read again for every load; observing on the main thread keeps
            // notifyRequested and the rebind on the main thread.
            val disposable = pool.isAutoRefreshEnabled()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMapMaybe { isAutoRefreshEnabled ->
                    if (isAutoRefreshEnabled) {
                        viewModel.notifyRequested()
                        pool.refreshNativeAd(index).toMaybe()
                    } else {
                        // An empty Maybe goes to the completion handler below, which ends the
                        // chain with COMPLETE.
                        Maybe.create { emitter ->
                            emitter.onComplete()
                        }
                    }
                }
                .subscribe(
                    { nativeAd2 -> viewModel.bindNativeAdRecursive(pool, index, nativeAd2, components) },
                    { error ->
                        val adError = AdError(error)
                        // A failed refresh ends the chain with COMPLETE, not ERROR, so the current
                        // ad stays bound.
                        BuzzLog.e(TAG, "[Native 2.0] refreshNativeAd() is failed. adErrorType: ${adError.adErrorType.name}")
                        viewModel.notifyComplete()
                    },
                    {
                        BuzzLog.d(TAG, "[Native 2.0] isAutoRefreshEnabled is false.")
                        viewModel.notifyComplete()
                    },
                )
            viewModel.disposables.add(disposable)
        }
    }

    /**
     * Does nothing when no ad is bound yet, such as on the first bind.
     */
    internal fun unbindView(nativeAd2ViewComponents: NativeAd2ViewComponents) {
        val nativeAd = currentNativeAd?.nativeAd

        if (nativeAd != null) {
            nativeAd2ViewComponents.unbindNativeAd(nativeAd)
        }
    }

    private fun trackClick() {
        pool?.let {
            // If the last request asked for 3 ads, the click is tracked as CAROUSEL; for 1 ad, as
            // SINGLE. Before any bind, pool is null and no click is tracked.
            val eventName = if (it.getLastRequestAdCount() > 1) {
                NativeEventTracker.EventName.CAROUSEL
            } else {
                NativeEventTracker.EventName.SINGLE
            }

            NativeEventTracker.trackEvent(
                unitId = currentNativeAd?.nativeAd?.unitId.orEmpty(),
                eventType = NativeEventTracker.EventType.CLICK,
                eventName = eventName,
                attributes = mutableMapOf<String, Any>().apply {
                    this[NativeEventTracker.EventAttributeKey.NATIVE_TYPE.toString()] = NativeType.NATIVE2.key
                }
            )
        }
    }

    /**
     * currentNativeAd is set before the listener is added, so events from the new ad find their
     * wrapper.
     */
    private fun bindNativeAd(nativeAd2ViewComponents: NativeAd2ViewComponents, nativeAd: NativeAd): NativeAd2 {
        val nativeAd2 = NativeAd2(nativeAd)

        currentNativeAd = nativeAd2
        nativeAd.addNativeAdEventListener(nativeAdEventListener)
        nativeAd2ViewComponents.bindNativeAd(nativeAd, this, coroutineScope)

        return nativeAd2
    }

    private fun clearNativeAdListener() {
        currentNativeAd?.nativeAd?.removeNativeAdEventListener(nativeAdEventListener)
        currentNativeAd = null
    }

    /**
     * After dispose, a CompositeDisposable disposes anything added to it at once, so later fetch
     * or refresh subscriptions are cancelled immediately.
     */
    fun dispose() {
        currentNativeAd?.nativeAd?.dispose()
        disposables.dispose()
        nativeAd2EventListeners.clear()
        nativeAd2StateChangedListeners.clear()
        jobs.forEach { job ->
            job.cancel()
        }
    }

    private fun notifyRequested() {
        BuzzLog.d(TAG, "[Native 2.0] NativeAd2StateChangedListener onRequested")

        // Each notify method sets state on the calling thread and only posts the listener calls to
        // the main thread.
        state = State.REQUESTED
        Handler(Looper.getMainLooper()).post {
            nativeAd2StateChangedListeners.forEach(NativeAd2StateChangedListener::onRequested)
        }
    }

    private fun notifyComplete() {
        BuzzLog.d(TAG, "[Native 2.0] NativeAd2StateChangedListener onComplete")

        state = State.COMPLETE
        Handler(Looper.getMainLooper()).post {
            nativeAd2StateChangedListeners.forEach(NativeAd2StateChangedListener::onComplete)
        }
    }

    private fun notifyError(adError: AdError) {
        BuzzLog.e(TAG, "[Native 2.0] NativeAd2StateChangedListener onError(${adError.adErrorType.name})")

        state = State.ERROR
        Handler(Looper.getMainLooper()).post {
            nativeAd2StateChangedListeners.forEach { listener -> listener.onError(adError) }
        }
    }

    private fun notifyNext(nativeAd2: NativeAd2) {
        BuzzLog.d(TAG, "[Native 2.0] NativeAd2StateChangedListener onNext")

        state = State.NEXT
        Handler(Looper.getMainLooper()).post {
            nativeAd2StateChangedListeners.forEach { listener -> listener.onNext(nativeAd2) }
        }
    }

    companion object {
        private const val TAG = "NativeAd2ViewModel"
    }
}
