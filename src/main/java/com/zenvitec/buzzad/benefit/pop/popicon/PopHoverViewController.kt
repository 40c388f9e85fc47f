/*
 * Runs a floating pop icon on a hover view: it configures the view, swaps its content, shows
 * preview messages and opens the feed when the icon or a preview is tapped. Control arrives from
 * the constructor, from public calls such as showPop and from bus events; every controller handles
 * icon-state events, but only non-in-app controllers react to show-pop and track-show events. Two
 * reward figures drive the visuals: baseReward is fetched asynchronously before a preview and
 * landingReward comes from PopParams, and together they pick reward-ready or idle mode and an ad
 * or article preview. init must run before most methods, because it assigns the lateinit
 * collaborators and the preview runnable. release undoes it by cancelling the pending preview,
 * closing the view and dropping subscriptions.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowManager
import io.reactivex.Single
import io.reactivex.SingleEmitter
import com.zenvitec.buzzad.benefit.BaseRewardManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.anonymous.IsAnonymousUsecase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTheme
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityCloseButton
import com.zenvitec.buzzad.benefit.pop.eventbus.PopContentActivityFinish
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceShowPop
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceTrackShowPopEvent
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.buzzad.benefit.pop.message.PopCustomMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageViewFactory
import com.zenvitec.buzzad.benefit.pop.navigation.PopActionIntentUseCase
import com.zenvitec.buzzad.benefit.pop.pophovercontent.PopHoverContent
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageUseCase
import com.zenvitec.buzzad.benefit.pop.preview.domain.Injection
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.container.FeedContainerType
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import io.eldavik.hover.HoverView
import java.util.concurrent.TimeUnit
import util.ExitListener
import model.HoverState

/**
 * Primary constructor taking every collaborator directly; with runInit false, init() is skipped
 * and the caller must call it before showing anything, while bus registration in the init block
 * still happens.
 */
class PopHoverViewController internal constructor(
    private val context: Context,
    private val popConfig: PopConfig,
    private var popParams: PopParams?,
    private val popTheme: BuzzAdPopTheme,
    private val isInAppPop: Boolean,
    private val hoverViewBase: HoverView,
    private val isAnonymousUsecase: IsAnonymousUsecase,
    private val feedOpenActionFactory: CheckLoginActionFactory,
    private val popEventTracker: PopEventTracker,
    runInit: Boolean,
) {
    companion object {
        const val TAG = "PopHoverViewController"
    }

    /**
     * Reads the ad and extauth feature configs from the global base instance and throws
     * IllegalStateException when either is absent, so this constructor is usable only after those
     * features are configured.
     */
    constructor(
        context: Context,
        popConfig: PopConfig,
        popParams: PopParams?,
        popTheme: BuzzAdPopTheme,
        isInAppPop: Boolean,
        hoverViewBase: HoverView,
    ) : this(
        context,
        popConfig,
        popParams,
        popTheme,
        isInAppPop,
        hoverViewBase,
        BuzzAdBenefitBase.instance.config.getFeatureConfig(
            ConfigurableFeature.AD,
            AdConfig::class.java,
        ) ?: throw IllegalStateException("AdConfig is not prepared"),
        BuzzAdBenefitBase.instance.config.getFeatureConfig(
            ConfigurableFeature.EXTAUTH_PROVIDER,
            ExtauthProviderConfig::class.java,
        ) ?: throw IllegalStateException("ExtauthProviderConfig is not prepared"),
    )

    /**
     * Derives the anonymity check and a login-checking feed-open action bound to the unit id,
     * builds a fresh event tracker for the unit, and always passes runInit = true.
     */
    private constructor(
        context: Context,
        popConfig: PopConfig,
        popParams: PopParams?,
        popTheme: BuzzAdPopTheme,
        isInAppPop: Boolean,
        hoverViewBase: HoverView,
        adConfig: AdConfig,
        extauthProviderConfig: ExtauthProviderConfig,
    ) : this(
        context,
        popConfig,
        popParams,
        popTheme,
        isInAppPop,
        hoverViewBase,
        adConfig.isAnonymousUsecase,
        extauthProviderConfig.feedOpenActionFactory.with(context, popConfig.unitId),
        PopEventTracker(popConfig.unitId, AttributeMapBuilderImpl()),
        true,
    )

    private val unitId: String = popConfig.unitId
    private val hoverViewInteractor = HoverViewInteractor()

    /**
     * Overwritten from popParams.totalReward each time prepareHoverView passes its readiness
     * checks; added to baseReward by getReward.
     */
    var landingReward: Int = 0

    /**
     * Written only by the asynchronous lookup in getAvailableBaseRewardAndExecute, and set to 0
     * when that lookup fails or times out.
     */
    var baseReward: Int = 0

    /**
     * Holds the bus subscriptions made in registerRxBus; cleared by release through
     * disposeSubscriptions.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Invoked by the hover view when the icon is dragged away to exit; only an in-app pop reports
     * this, using whatever session is current at that moment.
     */
    private val onExitListener = object : ExitListener {
        override fun onExit() {
            if (isInAppPop) {
                popEventTracker.trackEvent(
                    PopEventTracker.EventType.POP_CLOSE_DRAG,
                    PopEventTracker.EventName.INAPP_POP,
                    popEventTracker.buildSessionAttributeMap(popEventSession),
                )
            }
        }
    }
    /**
     * Main-looper handler, so the delayed preview runs on the UI thread; the same handler must be
     * used to remove it again.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Null until init builds it and again after release; isNotReady treats null as not ready,
     * which blocks showing.
     */
    private var hoverView: HoverView? = null
    private lateinit var dataStore: DataStore
    private lateinit var showPreviewRunnable: Runnable
    private var popHoverContent: PopHoverContent? = null
    private var popMessageView: PopMessageView? = null
    private var nativeArticle: NativeArticle? = null
    /**
     * Starts as the constructor params' session and is replaced by showPopWithSession and
     * trackShowPopEvent, so drag-exit and open events report the latest session.
     */
    private var popEventSession: PopEventSession? = popParams?.popEventSession

    private lateinit var popActionIntentUseCase: PopActionIntentUseCase
    private lateinit var customPreviewMessageUseCase: CustomPreviewMessageUseCase
    private lateinit var baseRewardManager: BaseRewardManager

    /**
     * Receives the real open function and decides which container type to call it with, or whether
     * to call it at all.
     */
    private var feedOpenInterceptor: ((open: (feedContainerType: FeedContainerType) -> Unit) -> Unit)? =
        null

    /**
     * Kept after the field declarations because Kotlin runs initializers in order, and
     * registerRxBus and init need compositeDisposable, handler and the other fields to exist
     * already.
     */
    init {
        BuzzLog.d(TAG, "PopHoverViewController()")
        if (runInit) {
            init(hoverViewBase)
        }
        registerRxBus()
    }

    /**
     * Target point for the hidden icon: the window size shifted left and up by the close-button
     * offsets. Example: window 1080x2280, offsets 100 and 200, in-app with a 60 px status bar,
     * gives a Y offset of 140 and a result of (980, 2140).
     */
    fun getHoverViewPositionToHide(): Point {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowSize = Point()
        windowManager.defaultDisplay.getSize(windowSize)
        BuzzLog.d(TAG,  "getHoverViewPositionToHide windowSize.x = ${windowSize.x}, " +
            "windowSize.y = ${windowSize.y}")
        var closeButtonOffsetX = context.resources.getDimensionPixelSize(
            R.dimen.buzz_pop_close_button_offset_x,
        )
        var closeButtonOffsetY = context.resources.getDimensionPixelSize(
            R.dimen.buzz_pop_close_button_offset_y,
        )
        // Must run after init because it reads dataStore; it is called even for in-app pops, so
        // the cutout inset gets cached on the first call either way.
        val systemWindowInsetTop = getSystemWindowInsetTop(windowManager)
        // In-app, the status bar height is subtracted, which moves the point lower; overlay pops
        // add it only when no non-negative top inset is known, and otherwise keep the dimension
        // offset unchanged.
        if (isInAppPop) {
            closeButtonOffsetY -= getStatusBarHeight()
        } else if (systemWindowInsetTop == null || systemWindowInsetTop < 0) {
            // No usable top inset: account for the status bar instead
            closeButtonOffsetY += getStatusBarHeight()
        }
        BuzzLog.d(TAG,  "getHoverViewPositionToHide calculatedOffsetY = $closeButtonOffsetY")
        // Negative offsets move the point inward from the bottom-right corner of the window.
        windowSize.offset(-closeButtonOffsetX, -closeButtonOffsetY)
        return windowSize
    }

    /**
     * Chooses the in-app or regular event name for both click and show events.
     */
    private val eventName: PopEventTracker.EventName
        get() = if (isInAppPop) PopEventTracker.EventName.INAPP_POP else PopEventTracker.EventName.POP

    private fun trackClickEvent(
        popParams: PopParams,
        popConfig: PopConfig,
    ) {
        // Merges session, purpose/screen and icon attributes; on a key collision the later map
        // wins. The session comes from popParams rather than the popEventSession field.
        val attributeMap =
            mutableMapOf<String, Any>().apply {
                putAll(popEventTracker.buildSessionAttributeMap(popParams.popEventSession))
                putAll(popEventTracker.buildPurposeScreenAttributeMap(popParams))
                putAll(
                    popEventTracker.buildIconAttributeMap(
                        context,
                        popConfig,
                        popHoverContent,
                        popTheme,
                    ),
                )
            }
        popEventTracker.trackEvent(
            PopEventTracker.EventType.CLICK,
            eventName,
            attributeMap,
        )
    }

    private fun trackShowEvent(
        popParams: PopParams,
        popConfig: PopConfig,
    ) {
        // Same attribute set as the click event, so show and click records can be compared field
        // for field.
        val attributeMap =
            mutableMapOf<String, Any>().apply {
                putAll(popEventTracker.buildSessionAttributeMap(popParams.popEventSession))
                putAll(popEventTracker.buildPurposeScreenAttributeMap(popParams))
                putAll(
                    popEventTracker.buildIconAttributeMap(
                        context,
                        popConfig,
                        popHoverContent,
                        popTheme,
                    ),
                )
            }
        popEventTracker.trackEvent(
            PopEventTracker.EventType.SHOW,
            eventName,
            attributeMap,
        )
    }

    fun init(hoverViewBase: HoverView) {
        BuzzLog.d(TAG, "init()")
        // Order matters: dataStore comes first because buildCustomPreviewMessageUseCase hands it
        // to the repository.
        dataStore = getDataStore()
        popActionIntentUseCase = PopActionIntentUseCase()
        customPreviewMessageUseCase = buildCustomPreviewMessageUseCase(unitId)
        baseRewardManager = buildBaseRewardManager()
        // The base view is configured in place here and its state listener is attached at this
        // point.
        hoverView = buildHoverView(unitId, hoverViewBase)
        // Created here rather than at declaration; release and open remove it from the handler, so
        // they expect init to have run.
        showPreviewRunnable =
            Runnable {
                hoverView?.showPreview()
                BuzzLog.d( TAG,  "showPreviewRunnable hoverView.preview")
            }
    }

    /**
     * Replaces any earlier interceptor; the interceptor receives the open function and must call
     * it with a container type for the feed to open.
     */
    fun setFeedOpenInterceptor(feedOpenInterceptor: (open: (feedContainerType: FeedContainerType) -> Unit) -> Unit) {
        this.feedOpenInterceptor = feedOpenInterceptor
    }

    private fun dispatchFeedOpen(open: (feedContainerType: FeedContainerType) -> Unit) {
        // When an interceptor exists, invoke returns Unit, which is non-null, so the Pop fallback
        // runs only when no interceptor is set.
        feedOpenInterceptor?.invoke(open) ?: open.invoke(FeedContainerType.Pop)
    }

    @SuppressLint("AndroidLogIssue")
    fun isNotReady(unitId: String?): Boolean {
        if (unitId.isNullOrEmpty()) {
            Log.e(TAG, "isNotReady() unitId is empty")
            return true
        }
        if (hoverView == null) {
            Log.e(TAG, "isNotReady() view is gone")
            return true
        }
        return false
    }

    private fun prepareHover(showPreviewMessage: Boolean, popParams: PopParams) {
        // Content is rebuilt from the current popMessageView before the open/close interface is
        // rebound with the new preview flag.
        updateHoverContent()
        bindContentActivityInterface(showPreviewMessage, popParams)
    }

    private fun bindContentActivityInterface(showPreviewMessage: Boolean, popParams: PopParams) {
        // Replaced on every prepare, so the closure always captures the latest popParams and
        // preview flag.
        hoverViewInteractor.contentActivityInterface = object : HoverViewInteractor.ContentActivityInterface {
            override fun open(stateType: HoverState) {
                // The open runs only after the login-check action passes. A landing URL is used
                // only for a tap in preview state when preview messages were enabled, and reading
                // it also counts a click; a tap on the collapsed icon passes null.
                feedOpenActionFactory.getCheckLoginAction {
                    val landingUrl = if(showPreviewMessage && stateType is HoverState.PreviewState) {
                        customPreviewMessageUseCase.landingUrl.also {
                            customPreviewMessageUseCase.increaseClickCount()
                        }
                    } else null
                    trackClickEvent(popParams, popConfig)
                    this@PopHoverViewController.open(
                        stateType,
                        landingUrl,
                        unitId,
                        popParams.entryPoint,
                    )
                }.execute()
            }

            override fun close() {
                // Closing from the content side publishes a finish event instead of touching the
                // hover view.
                finishContentActivity()
            }
        }
    }

    private fun createAnonymousMessageView(): PopMessageView =
        PopMessageViewFactory(context).createAnonymousView(popConfig.popAnonymousMessageViewClass).apply {
            updateView(durationInSeconds)
        }

    private fun getIdleMode(config: PopConfig): PopConfig.PopIdleMode = config.popIdleMode

    private fun getMessageViewClass(messageView: PopMessageView?): Class<out PopMessageView>? = messageView?.javaClass

    private fun loadBaseReward(emitter: SingleEmitter<Int>) {
        // Clears the manager's earlier state first, then emits the reward when the listener fires;
        // if it never fires, the one-second timeout in getAvailableBaseRewardAndExecute bounds the
        // wait.
        baseRewardManager.clear()
        baseRewardManager.getAvailableFeedBaseReward(
            unitId,
            object : BaseRewardManager.BaseRewardListener {
                override fun onBaseRewardLoaded(reward: Int) {
                    emitter.onSuccess(reward)
                }
            },
        )
    }

    /**
     * True when either reward is positive.
     */
    fun hasReward(): Boolean = hasBaseReward() || hasLandingReward()

    fun getReward(): Int {
        BuzzLog.d(
            TAG,
            "getReward() getBaseReward = $baseReward, getLandingReward = $landingReward",
        )
        // Example: baseReward 10 and landingReward 5 give 15.
        return baseReward + landingReward
    }

    fun hasBaseReward(): Boolean = baseReward > 0

    fun hasLandingReward(): Boolean = landingReward > 0

    /**
     * Each subscription starts a fresh load, clearing the manager again.
     */
    fun getAvailableBaseReward(): Single<Int> = Single.create { emitter -> loadBaseReward(emitter) }

    private fun notifyPopMode() {
        // Reward-ready mode when either part is positive, idle mode otherwise.
        if (hasReward()) {
            hoverViewInteractor.notifyPopModeChanged(HoverViewInteractor.PopState.REWARD_READY)
        } else {
            hoverViewInteractor.notifyPopModeChanged(HoverViewInteractor.PopState.IDLE)
        }
    }

    private fun updatePopMode() {
        notifyPopMode()
    }

    fun showPop() {
        // Does nothing after release or when the constructor received no params.
        if (hoverView != null) {
            popParams?.let {
                showPop(it)
            }
        }
    }

    fun showPop(popParams: PopParams) {
        // Prepares content and landing reward, shows the collapsed icon, sets the mode, tracks the
        // show and closes any open content activity, then handles preview and the optional direct
        // feed open.
        prepareHoverView(popParams)
        showPopIcon(hoverView)
        updatePopMode()
        trackShowEvent(popParams, popConfig)
        finishContentActivity()
        showPreviewIfNeeded(popParams)
        if (popParams.openFeed) {
            // Opens the feed straight away in collapsed state, using the params URI as the landing
            // URL, behind the login check.
            openContentActivity(HoverState.CollapsedState, popParams.uri, unitId, popParams.entryPoint)
        }
    }

    private fun prepareHoverView(popParams: PopParams) {
        // Skipped when not ready or when the view is hidden, which the log ties to an open content
        // activity.
        if (!canShowPop()) {
            return
        }
        hoverView = hoverView ?: buildHoverView(unitId, hoverViewBase)
        // Landing reward is stored before prepareHover so the following mode update sees it.
        landingReward = popParams.totalReward
        hoverView?.setPositionToHide(getHoverViewPositionToHide())
        prepareHover(false, popParams)
    }

    internal fun showPopPreviewMessage(popParams: PopParams) {
        BuzzLog.d(TAG, "showPopPreviewMessage")
        // Previews start only from collapsed state, so an expanded, hidden or closed icon is left
        // alone.
        if (hoverView?.state !is HoverState.CollapsedState) {
            BuzzLog.d(TAG, "showPopPreviewMessage called but HoverViewStateType " +
                "is not COLLAPSED. Do not show pop preview message")
            return
        }
        val previewEnabled = popParams.previewVisibility
        val showCustomMessagePreview = popParams.hasCustomPreviewMessage

        // Anonymous users get the anonymous view whatever the flags say; otherwise a custom
        // message, a line item or no view is chosen (see buildPopMessageView).
        popMessageView = buildPopMessageView(
            previewEnabled,
            showCustomMessagePreview,
            isAnonymousUsecase(),
            customPreviewMessageUseCase.message,
            unitId,
        )
        // Rebuilds content with the new message view and binds open with the preview flag, so
        // preview taps can use the custom landing URL.
        prepareHover(previewEnabled, popParams)
        showPopIcon(hoverView)
        updatePopMode()
        popMessageView?.let {
            hoverViewInteractor.addOnPreviewInteractionListener(it)
            // The shown time and an impression are recorded only for custom message views, not for
            // ad, article or anonymous ones.
            if (popMessageView is PopCustomMessageView) {
                customPreviewMessageUseCase.apply {
                    setLastShownTime(System.currentTimeMillis())
                    increaseImpressionCount()
                }
            }
            // Removing first keeps at most one pending preview when this runs repeatedly; the 500
            // ms delay lets the collapsed icon settle before the preview opens.
            handler.removeCallbacks(showPreviewRunnable)
            handler.postDelayed(showPreviewRunnable, 500)
        }
    }

    private fun canShowPop(): Boolean {
        if (isNotReady(unitId)) {
            BuzzLog.e(TAG, "Insufficient params. fail to show pop")
            return false
        }
        if (hoverView?.state is HoverState.HiddenState) {
            BuzzLog.d(TAG, "showPop called but hoverView state hidden (PopContentActivity is open)")
            return false
        }

        return true
    }

    private fun showPopWithSession(popParams: PopParams) {
        // Session is stored before showing so every event fired during the show uses it.
        popEventSession = popParams.popEventSession
        showPop(popParams)
    }

    /**
     * This updates the session, prepares the hover without showing the icon, and tracks the show event.
     */
    private fun trackShowPopEvent(popParams: PopParams) {
        popEventSession = popParams.popEventSession
        prepareHoverView(popParams)
        trackShowEvent(popParams, popConfig)
    }

    /**
     * Preference store keyed by the app id; each call creates a new instance.
     */
    fun getDataStore(): PreferenceStore = PreferenceStore(context, BuzzAdBenefitBase.instance.core.appId)

    private fun getSystemWindowInsetTop(windowManager: WindowManager): Int? {
        // A cached inset from the store wins. On API 29 and above an uncached value is read from
        // the display cutout and saved; below that, an uncached value stays null and the caller
        // adds the status bar height.
        var systemWindowInsetTop: Int? = dataStore.get("buzzad-pop-system-window-inset-top", Int::class.java)
        if (systemWindowInsetTop == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            systemWindowInsetTop = getCutoutInsetTop(windowManager)
            // Nothing is stored when the display has no cutout, so the cutout lookup repeats on
            // later calls.
            systemWindowInsetTop?.let { dataStore.set("buzzad-pop-system-window-inset-top", it) }
        }
        return systemWindowInsetTop
    }

    private fun getCutoutInsetTop(windowManager: WindowManager): Int? {
        val cutout = windowManager.defaultDisplay.cutout
        return cutout?.safeInsetTop
    }

    private fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the platform dimension by name; getIdentifier returns 0 when it is absent,
        // leaving the height at 0.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Every controller follows icon-state events; in-app controllers skip the show and track-show
     * events, so only direct calls drive them. Bus errors are only logged.
     */
    fun registerRxBus() {
        com.zenvitec.lib.rxbus.RxBus.register(PopControlServicePopIconState::class.java)
            .subscribe({
                handlePopIconState(it.state)
            }, {
                BuzzLog.d(TAG, "$it")
            })
            .apply {
                compositeDisposable.add(this)
            }
        if (!isInAppPop) {
            com.zenvitec.lib.rxbus.RxBus.register(PopControlServiceShowPop::class.java)
                .subscribe({ it ->
                    showPopWithSession(it.popParams)
                }, {
                    BuzzLog.d(TAG, "$it")
                })
                .apply {
                    compositeDisposable.add(this)
                }
            com.zenvitec.lib.rxbus.RxBus.register(PopControlServiceTrackShowPopEvent::class.java)
                .subscribe({ event ->
                    trackShowPopEvent(event.popParams)
                }, {
                    BuzzLog.d(TAG, "$it")
                })
                .apply {
                    compositeDisposable.add(this)
                }
        }
    }

    fun release() {
        BuzzLog.d(TAG, "release()")
        // The pending preview is cancelled before the view closes so it cannot fire afterwards;
        // hoverView is then nulled, which makes isNotReady true and showPop a no-op.
        handler.removeCallbacks(showPreviewRunnable)
        hoverView?.let {
            BuzzLog.d(TAG, "onDestroy hoverView.close()")
            it.close()
        }
        disposeSubscriptions()
        hoverViewInteractor.onDestroy()
        popMessageView = null
        popHoverContent = null
        hoverView = null
        // Clears the reward manager so a later load starts fresh.
        baseRewardManager.clear()
    }

    private fun disposeSubscriptions() {
        compositeDisposable.clear()
    }

    private fun showPreviewIfNeeded(popParams: PopParams) {
        BuzzLog.d(TAG, "showPopPreviewMessageIfNeeded")
        // Anonymous users always take the preview path. Others take it only when previewVisibility
        // is set, and only after the base reward has been fetched, because the line-item choice
        // depends on it.
        if (isAnonymousUsecase()) {
            showPopPreviewMessage(popParams)
        } else {
            if (popParams.previewVisibility) {
                getAvailableBaseRewardAndExecute(popParams, ::showPopPreviewMessage)
            }
        }
    }

    private fun getAvailableBaseRewardAndExecute(popParams: PopParams, f: (PopParams) -> Unit) {
        BuzzLog.d(TAG, "getAvailableBaseRewardAndExecute")
        // The load runs on the io scheduler with results on the main thread, and load errors
        // become 0. The one-second timeout turns a slow load into an error that is posted to the
        // main looper and also proceeds with 0, so f runs once either way.
        getAvailableBaseReward()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .onErrorReturn { 0 }
            .timeout(1, TimeUnit.SECONDS)
            .subscribe({ reward ->
                baseReward = reward
                f(popParams)
                BuzzLog.d(TAG, "getAvailableBaseReward onSuccess $reward")
            }, { error ->
                Handler(Looper.getMainLooper()).post {
                    baseReward = 0
                    f(popParams)
                    BuzzLog.d(TAG, "getAvailableBaseReward onError $error")
                }
            })
    }

    /**
     * Configures the given base view in place and returns it. In translucent idle mode the icon
     * fades to alpha 0.4 and returns to 1.0; in invisible mode idling closes the view. In-app pops
     * never go idle.
     */
    fun buildHoverView(unitId: String, hoverViewBase: HoverView): HoverView {
        BuzzLog.d(TAG, "buildHoverView()")

        hoverViewBase.idleAction =
            object : HoverView.IdleAction {
                override fun changeState(view: View) {
                    if (PopConfig.PopIdleMode.TRANSLUCENT == getIdleMode(popConfig)) {
                        view?.alpha = 0.4f
                    } else if (PopConfig.PopIdleMode.INVISIBLE == getIdleMode(popConfig)) {
                        BuzzLog.d( TAG, "PopConfig.PopIdleMode.INVISIBLE changeState hoverView.close()")
                        hoverViewBase.close()
                    }
                }

                override fun restoreState(view: View) {
                    if (PopConfig.PopIdleMode.TRANSLUCENT == getIdleMode(popConfig) && view != null) {
                        view.alpha = 1.0f
                    }
                }
            }

        if (isInAppPop) {
            hoverViewBase.idleTimeInMillis = HoverView.INFINITE_IDLE
        } else {
            hoverViewBase.idleTimeInMillis = popConfig.idleTimeInMillis
        }
        hoverViewBase.onExitListener = onExitListener
        // Ties the message countdown to the view state: entering preview starts it and, when it
        // finishes, returns to the collapsed icon; collapse, close and hide stop it, and hide also
        // publishes the close-button event.
        hoverViewBase.addOnStateChangeListener(object : HoverView.OnStateChangeListener {
            override fun onPreviewed() {
                popMessageView?.apply {
                    this.startMessageCountdown(object : PopMessageView.OnCountdownListener {
                        override fun onFinish() {
                            BuzzLog.d(TAG, "onPreviewed showPopIcon")
                            showPopIcon(hoverViewBase)
                        }
                    })
                }
            }

            override fun onCollapsed() {
                popMessageView?.clearMessageCountdown()
            }

            override fun onClosed() {
                BuzzLog.d(TAG, "onClosed hoverView.removeFromWindow()")
                // Resets collapseOnDocked so the next show starts without it.
                hoverViewInteractor.collapseOnDocked = false
                popMessageView?.clearMessageCountdown()
            }

            override fun onHidden() {
                BuzzLog.d(TAG, "onHidden")
                publishCloseButton()
                popMessageView?.clearMessageCountdown()
            }
        })
        // The interactor needs the view to forward mode changes and listeners to it.
        hoverViewInteractor.hoverView = hoverViewBase
        return hoverViewBase
    }

    private fun publishCloseButton() {
        RxBus.publish(PopContentActivityCloseButton())
    }

    fun buildPopMessageView(
        isPreviewEnabled: Boolean,
        showCustomMessagePreview: Boolean,
        isAnonymous: Boolean,
        message: String?,
        unitId: String,
    ): PopMessageView? {
        BuzzLog.d(TAG, "buildPopMessageView() message = $message")
        // Priority order: anonymous, then preview-enabled, else no view. Example: not anonymous,
        // preview on, custom requested but message empty, which gives a line-item preview.
        return when {
            isAnonymous -> createAnonymousMessageView()
            isPreviewEnabled -> if (showCustomMessagePreview && !message.isNullOrEmpty()) {
                buildMessagePreview(message)
            } else {
                buildLineItemPreview(unitId)
            }
            else -> null
        }
    }

    fun buildMessagePreview(message: String): PopMessageView =
        PopMessageViewFactory(context).createCustomMessageView().apply {
            // Fills the custom view with the message and its duration, and uses the use case's
            // icon URL.
            updateView(message, durationInSeconds)
            updateIcon(customPreviewMessageUseCase.iconUrl)
        }

    fun buildLineItemPreview(unitId: String): PopMessageView? {
        val reward = getReward()
        BuzzLog.d(TAG, "buildLineItemPreview() reward = $reward")
        // Positive reward gives an ad view showing the reward. Otherwise the cached native article
        // for the unit gives an article view, or null when there is none.
        return if (hasReward() && reward > 0) {
            PopMessageViewFactory(context).createAdView(popConfig.popAdMessageViewClass).also { adMessageView ->
                adMessageView?.setReward(reward)
            }
        } else {
            val nativeArticle = com.zenvitec.buzzad.benefit.pop.di.Injection.getPopObjectsHolder().get(unitId)?.nativeArticle
            // Stored even when null, because open later passes this article on to the content
            // screen.
            this.nativeArticle = nativeArticle
            BuzzLog.d(TAG, "buildLineItemPreview() nativeArticle = ${this.nativeArticle}")
            this.nativeArticle?.let { article ->
                PopMessageViewFactory(context).createArticleView(popConfig.popArticleMessageViewClass).also { articleMessageView ->
                    articleMessageView?.setArticle(article)
                }
            }
        }
    }

    fun buildCustomPreviewMessageUseCase(unitId: String): CustomPreviewMessageUseCase {
        // Uses dataStore, so this must run after init has assigned it.
        val customPreviewMessageRepository =
            Injection.getCustomPreviewMessageRepository(dataStore, PopRemoteConfig.getInstance())
        return CustomPreviewMessageUseCase(unitId, customPreviewMessageRepository)
    }

    private fun handlePopIconState(state: PopIconState) {
        when (state) {
            // Collapse rebuilds content from the current message view before showing the icon and
            // refreshing the mode.
            PopIconState.COLLAPSE -> {
                BuzzLog.d( TAG,  "popControlServicePopIconState PopIconState.COLLAPSE showPopIcon")
                updateHoverContent()
                showPopIcon(hoverView)
                updatePopMode()
            }
            PopIconState.HIDE -> {
                // An already closed view is not hidden; only the close-button event is published.
                // Otherwise hide() leads to onHidden, which publishes that event.
                if (hoverView?.state is HoverState.ClosedState) {
                    publishCloseButton()
                } else {
                    hoverView?.hide()
                    BuzzLog.d( TAG,  "popControlServicePopIconState PopIconState.HIDE hoverView.hide")
                }
            }
            PopIconState.CLOSE -> {
                hoverView?.close()
                BuzzLog.d( TAG,  "popControlServicePopIconState PopIconState.CLOSE hoverView.close")
            }
        }
    }

    internal fun showPopIcon(view: HoverView?) {
        BuzzLog.d(TAG, "showPopIcon()")
        view?.let {
            // Collapses before adding the icon view, so the icon appears in collapsed state.
            it.collapse()
            it.addIconView()
        }
    }

    fun buildBaseRewardManager(): BaseRewardManager = BuzzAdBenefitBase.instance.benefitBaseComponent.baseRewardManager()

    fun loadPopHoverContent(popMessageView: PopMessageView?): PopHoverContent =
        PopIconView(context).apply {
            theme = popTheme
        }.let {
            PopHoverContent(it, popTheme, popMessageView)
        }

    private fun updateHoverContent() {
        val popHoverContent = loadPopHoverContent(popMessageView)
        // The new content goes on the view first; the old content is then removed from the
        // interactor before the new one is added, so only current content receives pop
        // interactions.
        hoverView?.let {
            it.setHoverContent(popHoverContent)
        }
        popHoverContent.let {
            this@PopHoverViewController.popHoverContent?.let { popHoverContent ->
                hoverViewInteractor.removeOnPopInteractionListener(popHoverContent)
            }
            hoverViewInteractor.addOnPopInteractionListener(it)
            this@PopHoverViewController.popHoverContent = it
        }
    }

    private fun openFromAction(
        stateType: HoverState,
        uri: Uri?,
        unitId: String,
        entryPoint: EntryPoint?,
    ) {
        // The URI is converted to a string and used as the landing URL.
        open(stateType, uri?.toString(), unitId, entryPoint)
    }

    fun open(
        stateType: HoverState,
        landingUrl: String?,
        unitId: String,
        entryPoint: EntryPoint?,
    ) {
        // Goes through the interceptor when one is set, and cancels any pending preview so it
        // cannot open after the feed.
        dispatchFeedOpen{ containerType ->
            handler.removeCallbacks(showPreviewRunnable)
            when (containerType) {
                FeedContainerType.Pop -> {
                    // The haptic flags make it vibrate regardless of the view and system haptic
                    // settings.
                    hoverView?.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
                    )
                    // Passes the message view's class, the last article and the current session so
                    // the content screen knows what was tapped.
                    popActionIntentUseCase.open(
                        context,
                        stateType,
                        unitId,
                        landingUrl,
                        getMessageViewClass(popMessageView),
                        nativeArticle,
                        popEventSession,
                        entryPoint
                    )
                }
                FeedContainerType.FullScreen -> {
                    // Builds a feed from the pop feed config and shows it, defaulting the entry
                    // point to POP when none was given.
                    BuzzAdFeed.Builder().feedConfig(popConfig.feedConfig).build()
                        .show(context, entryPoint ?: EntryPoint(EntryPoint.Type.POP), null)
                }
            }
            // Cleared after any open so the next show builds a new message view.
            popMessageView = null
        }
    }

    fun finishContentActivity() {
        // showPop publishes this before reshowing so any open content activity closes first.
        RxBus.publish(PopContentActivityFinish())
    }

    fun openContentActivity(
        stateType: HoverState,
        uri: Uri?,
        unitId: String,
        entryPoint: EntryPoint?,
    ) {
        // The login check runs before the open; showPop uses this path when the params request the
        // feed directly.
        feedOpenActionFactory.getCheckLoginAction {
            openFromAction(stateType, uri, unitId, entryPoint)
        }.execute()
    }
}
