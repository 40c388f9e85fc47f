/*
 * Decides whether a native ad's view may show a benefit overlay, and moves that overlay through
 * the Shown, Hidden and Closed states exposed as LiveData. Visibility, click and close events from
 * the ad view come in through the public methods, which report outcomes to NativeOverlayService
 * and update state on the main dispatcher. An owner id and a mutex in the companion object are
 * shared by every instance, so only one ad id holds the overlay at a time and showOverlayIfCan
 * calls run one after another. Per-instance click and close flags block further showing until
 * onNativeAdClick clears them.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayContent
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2View
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * One instance per ad view; nativeType goes to the service with close, click and show reports, and
 * every coroutine launched in coroutineScope is also recorded in compositeJob.
 */
internal class NativeOverlayViewModel(
    private val nativeType: NativeType,
    private val nativeOverlayService: NativeOverlayService,
    private val coroutineScope: CoroutineScope,
    private val compositeJob: MutableSet<Job>,
) {
    /**
     * Set when the overlay itself is tapped; while true, canShowOverlay refuses and the overlay is
     * not hidden when the ad leaves view. Cleared by onNativeAdClick and by the hidden-interval
     * path of showOverlayIfCan.
     */
    private var isOverlayClicked: Boolean = false
    /**
     * Set whenever the overlay ends up Closed through the close button, through hideOverlay
     * without content, or through a close report in setOverlayVisibilityGone; it blocks showing
     * again until onNativeAdClick resets it.
     */
    private var hasOverlayClosed: Boolean = false
    /**
     * Starts Closed with no previous state, so the first Shown gets beforeState "Closed" and is
     * reported as a first show.
     */
    private val _state: MutableLiveData<State> = MutableLiveData<State>(State.Closed(null))
    val state: LiveData<State>
        get() = _state
    /**
     * Holds the deeplink to open after an overlay tap; reset to null whenever the overlay is
     * hidden or taken down.
     */
    private val _showBenefitHubWithDeeplink: MutableLiveData<Uri?> = MutableLiveData<Uri?>(null)
    val showBenefitHubWithDeeplink: LiveData<Uri?>
        get() = _showBenefitHubWithDeeplink
    /**
     * Also read by canShowOverlay; showOverlay resets it to false.
     */
    private val closeButtonClicked: MutableLiveData<Boolean> = MutableLiveData(false)
    val isCloseButtonClicked: LiveData<Boolean>
        get() = closeButtonClicked

    /**
     * The service call runs first inside the coroutine; the flag, the Closed state and
     * hasOverlayClosed are then set together on Main.
     */
    fun onCloseButtonClick(nativeAd: NativeAd?) {
        compositeJob.add(coroutineScope.launch {
            nativeOverlayService.onCloseButtonClicked(
                closedTimeStamp = System.currentTimeMillis(),
                nativeType = nativeType,
                feedAd = nativeAd,
            )

            withContext(Dispatchers.Main) {
                closeButtonClicked.value = true
                // beforeState records the simple class name of the state being replaced, e.g.
                // "Shown".
                _state.value = State.Closed(state.value?.javaClass?.simpleName)
                hasOverlayClosed = true
            }
        })
    }

    /**
     * Clears all three blocking flags so a later showOverlayIfCan for this view can pass
     * canShowOverlay, then asks the service for overlay content.
     */
    fun onNativeAdClick() {
        compositeJob.add(coroutineScope.launch {
            withContext(Dispatchers.Main) {
                hasOverlayClosed = false
                isOverlayClicked = false
                closeButtonClicked.value = false
            }
            nativeOverlayService.getNativeOverlayContent()
        })
    }

    /**
     * Shown plus invisible plus not tapped leads to Hidden, or to Closed if there is no content;
     * Closed releases this ad's claim on the shared overlay; every other combination changes
     * nothing.
     */
    suspend fun onNativeAdViewActualVisibilityChanged(
        actualVisible: Boolean,
        nativeAd: NativeAd?,
    ) {
        val currentState = state.value
        if (currentState is State.Shown && actualVisible.not() && !this.isOverlayClicked) {
            // If nativeAd hidden, we should hide the native overlay.
            hideOverlay()
        } else if (currentState is State.Hidden && actualVisible) {
            // If nativeAd displayed again, we do nothing when native overlay is hidden.
        } else if (currentState is State.Closed) {
            // Release the overlay of this ad when the native overlay is already closed.
            setOverlayVisibilityGone(nativeAd)
        }
    }

    /**
     * Marks the overlay as tapped and publishes the deeplink on Main before reporting the click,
     * so observers see the deeplink without waiting on the service.
     */
    fun onOverlayClick(
        deeplink: Uri,
        nativeAd: NativeAd?,
    ) {
        compositeJob.add(coroutineScope.launch {

            withContext(Dispatchers.Main) {
                isOverlayClicked = true
                _showBenefitHubWithDeeplink.value = deeplink
            }

            nativeOverlayService.onOverlayClicked(
                nativeType = this@NativeOverlayViewModel.nativeType,
                feedAd = nativeAd,
            )
        })
    }

    /**
     * Returns true only when the overlay was shown for this ad. Every false path except the failed
     * re-check after an expired hidden overlay sets the state to Closed. The shared mutex keeps
     * the ownership check and the claim atomic across instances.
     */
    suspend fun showOverlayIfCan(
        nativeAd: NativeAd?,
    ): Boolean {
        mutex.withLock {
            if (nativeAd == null) {
                BuzzLog.d(TAG, "showOverlayIfCan FAILED. nativeAd is null.")
                setOverlayVisibilityGone(null)
                return false
            }
            if (canShowOverlay(nativeAd) == true) {
                // Some ad already owns the overlay; if the service reports the hidden status
                // INTERVAL_PASSED, that overlay is closed out before deciding for this ad.
                if (overlayAdId != null) {
                    val hiddenStatus = nativeOverlayService.getCurrentOverlayHiddenStatus(currentTimestamp = System.currentTimeMillis())
                    if (hiddenStatus == NativeOverlayService.OverlayHiddenStatus.INTERVAL_PASSED) {
                        // In case overlay is hidden by the hidden time interval being over.
                        BuzzLog.d(TAG, "showOverlayIfCan. Hidden overlay interval passed and close overlay.\n" +
                                "\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n" +
                                "\tadIdHasOverlay: ${overlayAdId}")
                        isOverlayClicked = false
                        // Reported with hiddenToClosed true and this view's ad, even when a
                        // different ad owns the overlay.
                        nativeOverlayService.onOverlayClosed(
                            closedTimeStamp = System.currentTimeMillis(),
                            feedOverlayAd = nativeAd,
                            isOverlayClicked = false,
                            hiddenToClosed = true,
                        )
                        // This ad owned the expired hidden overlay, so it is taken down rather
                        // than shown again.
                        if (overlayAdId == nativeAd.id) {
                            BuzzLog.d(TAG, "showOverlayIfCan FAILED. Hidden and closed overlay is here.\n" +
                                    "\t(id) title: (${nativeAd.id}) ${nativeAd.title}")
                            setOverlayVisibilityGone(nativeAd)
                            return false
                        }
                        // Frees the previous owner's id, then re-runs the checks, because the
                        // ownership clause in canShowOverlay no longer matches.
                        setOverlayVisibilityGone(null, overlayAdId)
                        if (canShowOverlay(nativeAd) != true) {
                            BuzzLog.d(TAG, "showOverlayIfCan FAILED. canShowOverlay returns false.\n" +
                                    "\t(id) title: (${nativeAd.id}) ${nativeAd.title}")
                            return false
                        }
                        showOverlay(nativeAd)
                        return true
                    }
                }
                // Succeeds when no ad owns the overlay or this ad already does; e.g. owner 7 and
                // ad 7 succeeds, owner 7 and ad 9 fails.
                if (claimOverlay(nativeAd.id)) {
                    showOverlay(nativeAd)
                    return true
                } else {
                    BuzzLog.d(TAG, "showOverlayIfCan FAILED. Overlay is already shown. adId=${nativeAd.id}, adIdHasOverlay=$overlayAdId")
                    setOverlayVisibilityGone(nativeAd)
                    return false
                }
            } else {
                BuzzLog.d(TAG, "showOverlayIfCan FAILED. canShowOverlay returns false.\n" +
                        "\t(id) title: (${nativeAd.id}) ${nativeAd.title}")
                setOverlayVisibilityGone(nativeAd)
                return false
            }
        }
    }

    /**
     * True if every condition below is true.
     * 1. Can request to server
     * 2. Native overlay feature is enabled in the remote config.
     * 3. Not video type
     * 4. Not clicked in the overlay
     * 5. Not closed by close button
     * 6. Overlay has not been closed
     * 7. The overlay of this ad is hidden and the "hidden time interval" is not passed,
     *    or the ad can be refreshed and the closed overlay interval is passed.
     */
    private suspend fun canShowOverlay(nativeAd: NativeAd): Boolean {
        // Blocking checks come first: any one of them rejects the ad before the time-based checks
        // run.
        val canRequestToServer = nativeOverlayService.canRequestToServer
        val nativeOverlayRemoteConfigEnabled = nativeOverlayService.nativeOverlayRemoteConfigEnabled()
        val isVideoType = nativeAd.ad.creative?.isVideoType == true
        val isCloseButtonClicked = isCloseButtonClicked.value == true
        if (
            canRequestToServer == false
            || nativeOverlayRemoteConfigEnabled == false
            || isVideoType == true
            || isOverlayClicked == true
            || isCloseButtonClicked == true
            || hasOverlayClosed == true
        ) {
            BuzzLog.d(TAG, "canShowOverlay. All must be FALSE.\n" +
                    "\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n" +
                    "\t!canRequestToServer: ${canRequestToServer == false}\n" +
                    "\t!nativeOverlayRemoteConfigEnabled: ${nativeOverlayRemoteConfigEnabled == false}\n" +
                    "\tisVideoType: $isVideoType\n" +
                    "\tisOverlayClicked: $isOverlayClicked\n" +
                    "\tisCloseButtonClicked: $isCloseButtonClicked\n" +
                    "\thasOverlayClosed: $hasOverlayClosed\n")
            return false
        }
        // Taken once so that both interval checks below use the same time.
        val now = System.currentTimeMillis()
        // True only when this ad owns the overlay and the service reports a hidden status other
        // than INTERVAL_PASSED; if another ad or no ad owns it, the result is false and the
        // refresh path decides.
        val isHiddenOverlayIntervalPassed =
            overlayAdId?.takeIf { it == nativeAd.id }?.let {
                nativeOverlayService.getCurrentOverlayHiddenStatus(now) != NativeOverlayService.OverlayHiddenStatus.INTERVAL_PASSED
            } ?: false
        if (isHiddenOverlayIntervalPassed == true) {
            BuzzLog.d(TAG, "canShowOverlay. Overlay displayed if any below condition is TRUE.\n" +
                    "\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n" +
                    "\tisHiddenOverlayIntervalPassed: $isHiddenOverlayIntervalPassed\n")
            return true
        } else {
            // For an ad that does not own a still-hidden overlay, both the refresh check and the
            // closed-overlay interval must pass.
            val canRefreshNativeAd2 = NativeAd2View.canRefreshNativeAd2(nativeAd)
            val isClosedOverlayIntervalPassed =
                nativeOverlayService.isClosedOverlayIntervalPassed(now)
            BuzzLog.d(TAG, "canShowOverlay. All must be TRUE.\n" +
                    "\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n" +
                    "\tcanRefreshNativeAd2: $canRefreshNativeAd2\n" +
                    "\tisClosedOverlayIntervalPassed: $isClosedOverlayIntervalPassed\n")
            return canRefreshNativeAd2 && isClosedOverlayIntervalPassed
        }
    }

    /**
     * Only called from the visibility handler while Shown, so content normally comes from the
     * Shown state; if it is missing, the overlay is closed instead of hidden.
     */
    private suspend fun hideOverlay() {
        withContext(Dispatchers.Main) {
            _showBenefitHubWithDeeplink.value = null
            val content = when (val currentState = this@NativeOverlayViewModel.state.value) {
                is State.Hidden -> currentState.content
                is State.Shown -> currentState.content
                else -> null
            }
            if (content == null) {
                _state.value = State.Closed(state.value?.javaClass?.simpleName)
                hasOverlayClosed = true
            } else {
                _state.value = State.Hidden(state.value?.javaClass?.simpleName, content)
                // The service is notified only after the state has switched to Hidden.
                nativeOverlayService.onOverlayHidden()
            }
        }
    }

    /**
     * adId, when given, decides which claim is released, otherwise nativeAd's id is used; a
     * release clears the shared owner only if the id matches it.
     */
    private suspend fun setOverlayVisibilityGone(
        nativeAd: NativeAd?,
        adId: Long? = null,
    ) {
        if (adId != null) {
            releaseOverlay(adId)
        } else if (nativeAd != null) {
            releaseOverlay(nativeAd.id)
        }
        withContext(Dispatchers.Main) {
            _showBenefitHubWithDeeplink.value = null
            val currentState = state.value
            // A close is reported only if the overlay was on screen or hidden; hiddenToClosed
            // tells the service which of the two it was.
            if (currentState is State.Shown) {
                nativeOverlayService.onOverlayClosed(
                    closedTimeStamp = System.currentTimeMillis(),
                    feedOverlayAd = nativeAd,
                    isOverlayClicked = this@NativeOverlayViewModel.isOverlayClicked,
                    hiddenToClosed = false,
                )
                hasOverlayClosed = true
            } else if (currentState is State.Hidden) {
                nativeOverlayService.onOverlayClosed(
                    closedTimeStamp = System.currentTimeMillis(),
                    feedOverlayAd = nativeAd,
                    isOverlayClicked = this@NativeOverlayViewModel.isOverlayClicked,
                    hiddenToClosed = true,
                )
                hasOverlayClosed = true
            }
            // Set unconditionally, so calling this when already Closed just republishes Closed
            // with beforeState "Closed".
            _state.value = State.Closed(state.value?.javaClass?.simpleName)
        }
    }

    /**
     * Content is fetched before state is touched; without content the overlay is taken down
     * instead.
     */
    private suspend fun showOverlay(nativeAd: NativeAd) {
        val content = nativeOverlayService.getNativeOverlayContent()
        if (content == null) {
            BuzzLog.e(TAG, "showOverlay FAILED. content is null.")
            setOverlayVisibilityGone(nativeAd)
            return
        }
        // Claims again because the interval path of showOverlayIfCan released the previous owner
        // and reaches here without claiming.
        claimOverlay(nativeAd.id)
        BuzzLog.d(TAG, "showOverlay SUCCESS. adIdHasOverlay=$overlayAdId, adId=${nativeAd.id}, title=${nativeAd.title}")
        withContext(Dispatchers.Main) {
            this@NativeOverlayViewModel.closeButtonClicked.value = false
            _state.value = State.Shown(state.value?.javaClass?.simpleName, content)
            // Read after the assignment, so beforeState is the state just replaced: Closed to
            // Shown reports a first show, while Hidden to Shown does not.
            val isFirstAppearance = state.value?.beforeState == State.Closed::class.java.simpleName
            nativeOverlayService.onOverlayShown(
                nativeType = nativeType,
                feedAd = nativeAd,
                isFirstShow = isFirstAppearance,
            )
        }
    }

    /**
     * beforeState holds the simple class name of the preceding state, or null for the initial
     * state.
     */
    sealed class State(open val beforeState: String?) {

        data class Shown(
            override val beforeState: String?,
            val content: NativeOverlayContent,
        ) : State(beforeState)

        data class Hidden(
            override val beforeState: String?,
            val content: NativeOverlayContent,
        ) : State(beforeState)

        data class Closed(
            override val beforeState: String?,
        ) : State(beforeState)
    }

    companion object {
        private const val TAG = "NativeOverlayViewModel"
        /**
         * Shared by every instance: the id of the ad currently holding the overlay, or null when
         * none does.
         */
        private var overlayAdId: Long? = null
        /**
         * Serializes showOverlayIfCan across all instances.
         */
        private val mutex = Mutex()

        private fun claimOverlay(adId: Long): Boolean {
            if (overlayAdId == null || overlayAdId == adId) {
                overlayAdId = adId
                return true
            }
            return false
        }

        /**
         * No-op unless adId is the current owner, so one view cannot free another ad's claim.
         */
        private fun releaseOverlay(adId: Long) {
            if (overlayAdId == adId) {
                overlayAdId = null
            }
        }

        /**
         * Does nothing when no ad owns the overlay; otherwise it tells the service and clears the
         * owner.
         */
        fun allNativeAdViewDetached() {
            overlayAdId?.let {
                BuzzLog.d(TAG, "allNativeAdViewDetached. Close overlay")
                NativeOverlayService.allNativeAdViewDetached()
                overlayAdId = null
            }
        }
    }
}
