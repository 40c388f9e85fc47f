/*
 * Keeps the native overlay state for each feed unit: it fetches and caches one priority content
 * item from the server, decides whether a hidden or closed overlay may reappear, and records
 * clicks, closes, hides and shows. Whether an overlay may reappear depends on stored timestamps
 * and a remote-config interval. Services come only from getInstance, one per feed unit id, and
 * each stores its timestamps, cursor and last click event through its repository.
 * getNativeOverlayContent runs under a mutex, so callers share one deferred result. Click and
 * close handlers drop that cache, so the next call sends a fresh request with the saved cursor and
 * last click event.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentEntryType
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestPriorityContentUseCase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeOverlayRepositoryImpl
import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.airbnb.lottie.LottieCompositionFactory
import java.net.SocketException
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The constructor is private, so services come only from getInstance; isFirstInstance is used only
 * in init to reset the stored timestamps.
 */
internal class NativeOverlayService private constructor(
    private val nativeUnitId: String,
    private val feedUnitId: String,
    isFirstInstance: Boolean,
) {
    @Inject
    internal lateinit var dataStore: DataStore

    @Inject
    internal lateinit var requestPriorityContentUseCase: RequestPriorityContentUseCase

    /**
     * These are assigned in init after injection, because the repository needs the injected
     * dataStore.
     */
    private val remoteConfigRepository: RemoteConfigRepository
    private val repository: NativeOverlayRepository

    // cachedContent 조회/요청을 직렬화하기 위한 Mutex
    private val mutex = Mutex()

    /**
     * Holds the current fetch result, and is read and replaced only while the mutex is held; null
     * means the next non-cache call sends a new request.
     */
    private var cachedContent: CompletableDeferred<NativeOverlayContent?>? =
        null

    /**
     * Becomes false after an INVALID_PARAMETERS error, and nothing in this class sets it back to
     * true, so later calls only get content that is already cached.
     */
    var canRequestToServer: Boolean = true
        private set

    init {
        // Injection must come before the repository line, because reading the lateinit dataStore
        // before inject would throw.
        injectDependencies(nativeUnitId)

        remoteConfigRepository = NativeRemoteConfig(nativeUnitId)
        repository = NativeOverlayRepositoryImpl(dataStore)
        // The first service created in the process resets both stored timestamps to 0. Until a new
        // hide or close is saved, getCurrentOverlayHiddenStatus returns NO_HIDDEN_OVERLAY and
        // isClosedOverlayIntervalPassed returns true.
        if (isFirstInstance) {
            repository.saveLastHiddenTimestamp(0L)
            repository.saveLastClosedTimestamp(0L)
        }
    }

    private fun injectDependencies(nativeUnitId: String) {
        // Throws IllegalStateException when no provider is registered under "BuzzAdBenefit", so
        // getInstance fails until that setup has run.
        val benefitComponentProvider =
            (Injection.providerMap["BuzzAdBenefit"] as NativeComponentProvider?)
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")

        benefitComponentProvider.getNativeComponent(nativeUnitId).inject(this)
    }

    private suspend fun trackFeedEntry(
        eventType: NativeEventTracker.EventType,
        nativeType: NativeType,
    ) {
        // The content type comes from the cache only, so tracking never sends a request. It is an
        // empty string when nothing is cached, and it waits if another coroutine holds the mutex.
        NativeEventTracker.trackEvent(
            unitId = nativeUnitId,
            eventType = eventType,
            eventName = NativeEventTracker.EventName.FEED_ENTRY,
            attributes = mapOf(
                NativeEventTracker.EventAttributeKey.NATIVE_TYPE.toString() to nativeType.key,
                NativeEventTracker.EventAttributeKey.OVERLAY_CONTENT_TYPE.toString() to getNativeOverlayContent(
                    getCacheOnly = true
                )?.contentType.orEmpty(),
            )
        )
    }

    private suspend fun clearNativeOverlayContentCache(
        feedOverlayAd: NativeAd?,
    ) {
        mutex.withLock {
            BuzzLog.d(
                TAG,
                "clearNativeOverlayContentCache\n\t(id) title: (${feedOverlayAd?.id}) ${feedOverlayAd?.title}",
            )
            // Only the reference is dropped; the next getNativeOverlayContent call with
            // getCacheOnly false fetches again.
            cachedContent = null
        }
    }

    suspend fun getNativeOverlayContent(
        getCacheOnly: Boolean = false,
    ): NativeOverlayContent? {
        return mutex.withLock {
            // A cached deferred is returned even when getCacheOnly is false. The fetch completes
            // it while still holding the lock, so later callers never wait on an unfinished
            // request.
            cachedContent?.let {
                BuzzLog.d(
                    TAG,
                    "[Overlay] getNativeOverlayContent. return cached content: $it",
                )
                return@withLock it.await()
            }

            // This check comes after the cache lookup, so content that is already cached is still
            // served once requests are turned off.
            if (!canRequestToServer) {
                BuzzLog.e(
                    TAG,
                    "Client state is invalid. Don't request to server. canRequestToServer: $canRequestToServer",
                )
                return@withLock null
            }

            if (getCacheOnly) {
                BuzzLog.d(
                    TAG,
                    "[Overlay] getNativeOverlayContent. return null because getCacheOnly=true but cachedContentDeferred=$cachedContent",
                )
                return@withLock null
            } else { // request new content

                BuzzLog.d(
                    TAG,
                    "[Overlay] getNativeOverlayContent. request new content",
                )
                // The deferred is stored before the request, and it is completed on both the
                // success path and the error path.
                val completed = CompletableDeferred<NativeOverlayContent?>()
                cachedContent = completed

                try {
                    // The request carries the saved cursor and last click event; the cursor in the
                    // response is saved so the next request continues from it.
                    val response = requestPriorityContentUseCase.requestPriorityContent(
                        feedUnitId = feedUnitId,
                        cursor = repository.loadLastPriorityContentCursor(),
                        entryType = PriorityContentEntryType.NATIVE_OVERLAY,
                        clickEvent = repository.loadLastClickEvent(),
                    ).await()
                    repository.saveLastPriorityContentCursor(cursor = response.cursor)

                    val content = NativeOverlayContent.fromPriorityContentResponse(
                        response = response,
                    )

                    // 이미지 Lottie를 미리 받아 캐시해 둠
                    LottieCompositionFactory.fromUrl(
                        BuzzAdBenefitBase.getInstance().core.applicationContext,
                        content.imageUrl,
                        content.imageUrl,
                    )
                    BuzzLog.d(
                        TAG,
                        "[Overlay] getNativeOverlayContent request SUCCESS: $content",
                    )
                    completed.complete(content)
                    return@withLock content
                } catch (error: Exception) {
                    BuzzLog.e(
                        TAG,
                        "[Overlay] getNativeOverlayContent request ERROR: $error",
                    )
                    // The deferred is completed with the local default but then discarded, so the
                    // next call tries again instead of reusing the fallback.
                    completed.complete(NativeOverlayContent.getLocalDefault())
                    cachedContent = null

                    // Server errors and SocketException return the local default,
                    // INVALID_PARAMETERS turns off further requests and returns null, and any
                    // other error returns null.
                    when (error) {
                        is ApiException if (error.errorType == ApiException.ErrorType.SERVER_ERROR) -> {
                            return@withLock NativeOverlayContent.getLocalDefault()
                        }

                        is SocketException -> {
                            return@withLock NativeOverlayContent.getLocalDefault()
                        }

                        is ApiException if (error.errorType == ApiException.ErrorType.INVALID_PARAMETERS) -> {
                            canRequestToServer = false
                        }

                        else -> {}
                    }
                }
                return@withLock null
            }
        }
    }

    enum class OverlayHiddenStatus {
        INTERVAL_PASSED,
        INTERVAL_NOT_PASSED,
        NO_HIDDEN_OVERLAY
    }

    /**
     * Both timestamps 0 gives NO_HIDDEN_OVERLAY. If either timestamp is later than now, both are
     * reset to now and the result is INTERVAL_PASSED. Only a hidden timestamp with no closed
     * timestamp is compared against the interval; any other case gives NO_HIDDEN_OVERLAY.
     */
    suspend fun getCurrentOverlayHiddenStatus(currentTimestamp: Long): OverlayHiddenStatus {
        val lastHiddenTimestamp =
            repository.loadLastHiddenTimestamp()
        val lastClosedTimestamp =
            repository.loadLastClosedTimestamp()
        if (lastHiddenTimestamp == 0L && lastClosedTimestamp == 0L) {
            BuzzLog.d(
                TAG,
                "Timestamp is not recorded. return null.",
            )
            return OverlayHiddenStatus.NO_HIDDEN_OVERLAY
        } else if (lastHiddenTimestamp > currentTimestamp || lastClosedTimestamp > currentTimestamp) {
            repository.saveLastHiddenTimestamp(currentTimestamp)
            repository.saveLastClosedTimestamp(currentTimestamp)

            BuzzLog.d(
                TAG,
                "[Overlay] Timestamp is in a future. Can show overlay.",
            )
            return OverlayHiddenStatus.INTERVAL_PASSED
        }

        val nativeOverlayDisplayIntervalMillis =
            remoteConfigRepository.nativeOverlayDisplayIntervalSec().await() * 1000L
        val hiddenInterval = when {
            lastHiddenTimestamp != 0L && lastClosedTimestamp == 0L -> {
                val overlayHiddenTimeMillis = currentTimestamp - lastHiddenTimestamp
                // The comparison is strict. With a 300 sec interval (300000 ms), hidden at 1000000
                // and now 1200000, the elapsed 200000 is not over 300000, so the result is
                // INTERVAL_NOT_PASSED.
                if (overlayHiddenTimeMillis > nativeOverlayDisplayIntervalMillis) {
                    OverlayHiddenStatus.INTERVAL_PASSED
                } else {
                    OverlayHiddenStatus.INTERVAL_NOT_PASSED
                }.also {
                    BuzzLog.d(
                        TAG,
                        "Hidden interval passed: $it\n\tSystem.currentTimeMillis(): ${System.currentTimeMillis()}\n\tcurrentTimestamp: $currentTimestamp\n\tlastHiddenTimestamp: $lastHiddenTimestamp\n\tlastClosedTimestamp: $lastClosedTimestamp\n\tnativeOverlayDisplayIntervalMillis: $nativeOverlayDisplayIntervalMillis\n\toverlayHiddenTimeMillis: $overlayHiddenTimeMillis\n",
                    )
                }
            }

            else -> {
                BuzzLog.d(
                    TAG,
                    "[Overlay] There is no hidden overlay. return null.",
                )
                OverlayHiddenStatus.NO_HIDDEN_OVERLAY
            }
        }
        return hiddenInterval
    }

    /**
     * Returns true when nothing is stored, and also after resetting timestamps that lie in the
     * future; otherwise it measures time since the last close.
     */
    suspend fun isClosedOverlayIntervalPassed(currentTimestamp: Long): Boolean {
        val lastHiddenTimestamp =
            repository.loadLastHiddenTimestamp()
        val lastClosedTimestamp =
            repository.loadLastClosedTimestamp()

        if (lastHiddenTimestamp == 0L && lastClosedTimestamp == 0L) {
            return true
        } else if (lastHiddenTimestamp > currentTimestamp || lastClosedTimestamp > currentTimestamp) {
            repository.saveLastHiddenTimestamp(currentTimestamp)
            repository.saveLastClosedTimestamp(currentTimestamp)

            return true
        }

        val nativeOverlayDisplayIntervalMillis =
            remoteConfigRepository.nativeOverlayDisplayIntervalSec().await() * 1000L
        // Example: interval 600000 ms, closed at 1000000 and now 1400000 give a diff of 200000, so
        // the method returns false and logs 200 sec remaining. A diff of exactly 0 returns true.
        val diff = (nativeOverlayDisplayIntervalMillis - (currentTimestamp - lastClosedTimestamp))
        if (diff > 0) {
            BuzzLog.d(
                TAG,
                "[Overlay] Native overlay display interval has not passed. interval remote config: ${nativeOverlayDisplayIntervalMillis / 1000} sec, remainingTime: ${diff / 1000} sec",
            )
            return false
        }
        return true
    }

    suspend fun nativeOverlayRemoteConfigEnabled(): Boolean {
        return remoteConfigRepository.isNativeOverlayEnabled().await()
    }

    suspend fun onCloseButtonClicked(
        closedTimeStamp: Long,
        nativeType: NativeType,
        feedAd: NativeAd?
    ) {
        BuzzLog.d(TAG, "onCloseButtonClicked. closedTimeStamp: $closedTimeStamp")
        // Tracking runs before onOverlayClosed clears the cache, so the event can still read the
        // cached content type.
        trackFeedEntry(
            NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_CLOSE_CLICK,
            nativeType,
        )
        onOverlayClosed(
            closedTimeStamp = closedTimeStamp,
            feedOverlayAd = feedAd,
            isOverlayClicked = false,
            hiddenToClosed = false,
        )
    }

    suspend fun onOverlayClicked(
        nativeType: NativeType,
        feedAd: NativeAd?,
    ) {
        BuzzLog.d(TAG, "[Overlay] onOverlayClicked")
        // The saved click event is sent with the next priority content request.
        repository.saveLastClickEvent(PriorityContentClickEvent.NATIVE_OVERLAY_CLICK)
        trackFeedEntry(
            NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_CLICK,
            nativeType = nativeType,
        )
        // The cache is cleared after tracking for the same reason as in onCloseButtonClicked:
        // tracking reads the cached content type.
        clearNativeOverlayContentCache(
            feedOverlayAd = feedAd,
        )
    }

    suspend fun onOverlayClosed(
        closedTimeStamp: Long,
        feedOverlayAd: NativeAd?,
        isOverlayClicked: Boolean,
        hiddenToClosed: Boolean,
    ) {
        BuzzLog.d(
            TAG,
            "onOverlayClosed\n\t(id) title: (${feedOverlayAd?.id}) ${feedOverlayAd?.title}\n\tclosedTimeStamp: $closedTimeStamp\n\tisOverlayClicked: $isOverlayClicked\n\thiddenToClosed: $hiddenToClosed",
        )
        // When a hidden overlay turns into a closed one, the stored close time is the hidden time
        // plus the interval rather than the given closedTimeStamp. Example: hidden at 1000000 with
        // a 300000 ms interval stores 1300000.
        val lastClosedTimestamp = if (hiddenToClosed) {
            val lastHiddenTimestamp =
                repository.loadLastHiddenTimestamp()
            val nativeOverlayDisplayIntervalMillis =
                remoteConfigRepository.nativeOverlayDisplayIntervalSec().await() * 1000L
            lastHiddenTimestamp + nativeOverlayDisplayIntervalMillis
        } else {
            closedTimeStamp
        }

        repository.saveLastClosedTimestamp(
            timestamp = lastClosedTimestamp,
        )

        clearNativeOverlayContentCache(
            feedOverlayAd = feedOverlayAd,
        )

        // This records whether the close followed a click; the value is sent with the next content
        // request.
        if (isOverlayClicked) {
            repository.saveLastClickEvent(PriorityContentClickEvent.NATIVE_OVERLAY_CLICK)
        } else {
            repository.saveLastClickEvent(PriorityContentClickEvent.NATIVE_OVERLAY_CLOSE)
        }
    }

    /**
     * Uses the current wall-clock time rather than a timestamp from the caller, and does not
     * suspend.
     */
    fun onOverlayHidden() {
        repository.saveLastHiddenTimestamp(
            timestamp = System.currentTimeMillis(),
        )
    }

    suspend fun onOverlayShown(
        nativeType: NativeType,
        feedAd: NativeAd?,
        isFirstShow: Boolean,
    ) {
        // Showing the overlay clears both timestamps, so the interval checks treat it as neither
        // hidden nor closed.
        repository.saveLastHiddenTimestamp(
            timestamp = 0L,
        )

        repository.saveLastClosedTimestamp(
            timestamp = 0L,
        )

        // Only the first show is tracked; later shows still reset the timestamps.
        if (isFirstShow) {
            trackFeedEntry(
                NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_SHOW,
                nativeType = nativeType,
            )
        }
    }

    companion object {
        private const val TAG = "NativeOverlayService"

        /**
         * Keyed by feedUnitId and guarded by synchronizing on the map itself. No code in this
         * class removes entries, so a service lasts as long as the process.
         */
        private val instances: MutableMap<String, NativeOverlayService> = LinkedHashMap()

        fun allNativeAdViewDetached() {
            // The values are copied while holding the lock, so the suspending closes run without
            // holding the monitor. Each service is closed with the current time and no ad, which
            // saves a NATIVE_OVERLAY_CLOSE event. The launch returns before these closes finish.
            GlobalScope.launch {
                synchronized(instances) { instances.values.toList() }.forEach { service ->
                    service.onOverlayClosed(
                        closedTimeStamp = System.currentTimeMillis(),
                        feedOverlayAd = null,
                        isOverlayClicked = false,
                        hiddenToClosed = false,
                    )
                }
            }
        }

        fun getInstance(
            nativeUnitId: String,
            feedUnitId: String,
        ): NativeOverlayService {
            return synchronized(instances) {
                // An existing service for the feedUnitId is returned even if a different
                // nativeUnitId is passed. isFirstInstance is true only while the map is empty, and
                // construction, including injection, runs inside the lock.
                instances[feedUnitId] ?: NativeOverlayService(
                    nativeUnitId,
                    feedUnitId,
                    isFirstInstance = instances.isEmpty(),
                ).also {
                    instances[feedUnitId] = it
                }
            }
        }
    }
}
