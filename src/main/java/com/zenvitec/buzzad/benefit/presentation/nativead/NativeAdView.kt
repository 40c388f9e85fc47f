/*
 * Keeps actualVisible in step with the screen by recomputing it on attach, on window visibility
 * changes and before every draw, and acts only when the value flips. Both setNativeAd and that
 * flip call onImpression, so an ad can be told more than once. The overlay needs initNativeOverlay
 * first: it supplies the scope and view model that onActualVisibilityChanged forwards to, and the
 * LiveData observers that show or hide the overlay and open the hub.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.nativead.presentation.NativeOverlayView
import com.zenvitec.buzzad.benefit.nativead.presentation.NativeOverlayViewModel
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The container a native ad is shown in. It tracks whether it is actually on screen (attached,
 * shown and not scrolled away), reports the ad's impression the first time it is, and turns taps
 * on its clickable views into the ad's click. With a native overlay, it also hosts the overlay
 * that promotes the feed and opens the benefit hub when the overlay is tapped.
 */
open class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var currentNativeAd: NativeAd? = null
    val nativeAd: NativeAd?
        get() = currentNativeAd

    /**
     * Set only inside this class; subclasses read it in onActualVisibilityChanged.
     */
    var actualVisible: Boolean = false
        private set

    /**
     * Null until initNativeOverlay runs, and while it is null onActualVisibilityChanged does
     * nothing.
     */
    protected var coroutineScope: CoroutineScope? = null

    var nativeType: NativeType = NativeType.NATIVE
        private set

    private var navigator: BuzzAdNavigator = BuzzAdNavigator()
    private var mediaView: MediaView? = null
    private val clickableViews = ArrayList<View>()

    private var overlayViewModel: NativeOverlayViewModel? = null
    private var overlayView: NativeOverlayView? = null
    /**
     * Kept as fields so the same instances can be removed from the previous view model when
     * initNativeOverlay runs again.
     */
    private val overlayStateObserver = Observer<NativeOverlayViewModel.State> { applyOverlayState(it) }
    private val overlayDeeplinkObserver = Observer<Uri?> { uri -> uri?.let { openBenefitHub(it) } }

    /**
     * Returning true lets the draw go ahead; the listener only watches.
     */
    private val visibilityListener = ViewTreeObserver.OnPreDrawListener {
        updateActualVisibility()
        true
    }

    /**
     * One listener serves every clickable view, so a tap on any of them is the same ad click.
     */
    private val clickListener = OnClickListener {
        currentNativeAd?.onClick(context, navigator)
        overlayView?.onNativeAdClick()
    }

    fun setNativeType(nativeType: NativeType) {
        this.nativeType = nativeType
    }

    fun setBuzzAdNavigator(navigator: BuzzAdNavigator) {
        this.navigator = navigator
    }

    open fun setNativeAd(nativeAd: NativeAd?) {
        currentNativeAd = nativeAd
        // A view that is already on screen gets no visibility change to trigger the impression, so
        // it is counted here.
        if (nativeAd != null && actualVisible) {
            nativeAd.onImpression()
        }
    }

    fun setMediaView(mediaView: MediaView?) {
        this.mediaView = mediaView
    }

    /**
     * Clearing first takes the listener off views from the earlier list that are not in the new
     * one.
     */
    fun setClickableViews(views: List<View>) {
        clearClickableViews()
        clickableViews.addAll(views)
        clickableViews.forEach { it.setOnClickListener(clickListener) }
    }

    fun clearClickableViews() {
        clickableViews.forEach { it.setOnClickListener(null) }
        clickableViews.clear()
    }

    /**
     * Hosts the overlay of this ad in overlayViewLayout (or in this view) and lets the overlay's
     * view model decide, in coroutineScope, whether it shows.
     */
    internal fun initNativeOverlay(
        overlayViewModel: NativeOverlayViewModel,
        coroutineScope: CoroutineScope,
        overlayViewLayout: ViewGroup?,
    ) {
        this.coroutineScope = coroutineScope
        // The observers leave the old view model before the new one is stored, so a rebound view
        // follows only one view model.
        this.overlayViewModel?.state?.removeObserver(overlayStateObserver)
        this.overlayViewModel?.showBenefitHubWithDeeplink?.removeObserver(overlayDeeplinkObserver)
        this.overlayViewModel = overlayViewModel
        val host = overlayViewLayout ?: this
        // The overlay view is created once and reused, so a later call with another
        // overlayViewLayout keeps it in the first host.
        val view = overlayView ?: NativeOverlayView(context).also {
            host.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            overlayView = it
        }
        overlayViewModel.state.observeForever(overlayStateObserver)
        overlayViewModel.showBenefitHubWithDeeplink.observeForever(overlayDeeplinkObserver)
        // The overlay gets the ad that is set at this moment; an ad set later is not passed on
        // here.
        view.init(overlayViewModel, currentNativeAd, coroutineScope)
    }

    fun getNativeOverlayView(): NativeOverlayView? = overlayView

    private fun applyOverlayState(state: NativeOverlayViewModel.State) {
        val view = overlayView ?: return
        when (state) {
            is NativeOverlayViewModel.State.Shown -> {
                view.visibility = VISIBLE
                view.update(state.content)
            }
            // INVISIBLE, not GONE: the overlay view picks its layout (banner or default) at its
            // first layout pass and hides itself then, which a GONE view would only reach after
            // being shown, hiding the shown overlay.
            else -> view.visibility = INVISIBLE
        }
    }

    private fun openBenefitHub(deeplink: Uri) {
        BuzzAdFeed.Builder().build().show(context, EntryPoint(EntryPoint.Type.NATIVE_OVERLAY), deeplink)
    }

    /** Called each time the view comes on or goes off the screen. */
    open fun onActualVisibilityChanged() {
        // The values are read before launching, so the coroutine sees this change even if it runs
        // after a later one.
        val viewModel = overlayViewModel ?: return
        val scope = coroutineScope ?: return
        val visible = actualVisible
        val ad = currentNativeAd
        scope.launch { viewModel.onNativeAdViewActualVisibilityChanged(visible, ad) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(visibilityListener)
        updateActualVisibility()
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(visibilityListener)
        super.onDetachedFromWindow()
        // The pre-draw listener is already gone, so the flag is reset here, without an impression.
        if (actualVisible) {
            actualVisible = false
            onActualVisibilityChanged()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        updateActualVisibility()
    }

    private fun updateActualVisibility() {
        // Every condition must hold. A view with a height of 0, or one scrolled out so that its
        // global visible rect is empty, is not visible.
        val visible = isAttachedToWindow && isShown && windowVisibility == VISIBLE &&
            width > 0 && height > 0 && getGlobalVisibleRect(Rect())
        // Repeated pre-draw calls while the view stays on screen stop here, so the impression
        // fires only on the change to visible.
        if (visible == actualVisible) return
        actualVisible = visible
        if (visible) currentNativeAd?.onImpression()
        onActualVisibilityChanged()
    }
}
