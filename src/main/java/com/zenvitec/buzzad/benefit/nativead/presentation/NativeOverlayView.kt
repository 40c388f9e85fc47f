/*
 * Shows an overlay over a native ad: a description text plus either a Lottie animation or an
 * image, with taps passed to a NativeOverlayViewModel. The layout is picked once, at the first
 * global layout with a non-zero root height. A short root inflates the banner-style stub and a
 * taller one inflates the default stub. initViews then looks up the child views and replays any
 * content stored by update. update always renders on the main looper and skips drawing while the
 * child views are still null. init stores the view model, ad and scope, and launches
 * showOverlayIfCan. A failed image or Lottie load falls back to the bundled default animation.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.nativead.databinding.BuzzNativeOverlayViewBinding
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayContent
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzresource.dpToPx
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenvitec.lib.BuzzLog
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NativeOverlayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Passing this with attachToParent true adds the inflated layout as children of this view at
     * construction, so the stubs can be found in the first layout pass.
     */
    private val binding =
        BuzzNativeOverlayViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var contentView: View? = null
    private var descriptionView: TextView? = null
    private var lottieView: LottieAnimationView? = null
    private var imageView: ImageView? = null

    private var nativeOverlayViewModel: NativeOverlayViewModel? = null
    private var nativeAd: NativeAd? = null
    private var content: NativeOverlayContent? = null
    private var coroutineScope: CoroutineScope? = null

    init {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The root has zero height before it has been measured. Returning early keeps the
                // listener registered until a real height arrives, so the layout choice is based
                // on an actual size.
                if (binding.root.height == 0) return

                when {
                    // The threshold is 150 dp converted to pixels for this context, so the same dp
                    // height picks the same layout on any screen density; a root exactly at the
                    // threshold still gets the banner stub.
                    binding.root.height <= BANNER_MIN_HEIGHT.dpToPx(context) -> {
                        // A ViewStub loses its parent once inflated, and inflating it again
                        // throws, so this check allows only one inflation.
                        if (binding.bannerStyleViewStub.parent != null) {
                            binding.bannerStyleViewStub.inflate()
                        }
                    }
                    else -> {
                        if (binding.defaultViewStub.parent != null) {
                            binding.defaultViewStub.inflate()
                        }
                    }
                }

                initViews()
                // The listener is removed only after a stub is inflated and the views are bound,
                // so the layout is chosen once per view instance.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
    }

    internal fun getNativeOverlayViewModel(): NativeOverlayViewModel? = nativeOverlayViewModel

    /**
     * The view lookups run after a stub is inflated; any id the chosen layout lacks stays null.
     * The overlay starts hidden here.
     */
    private fun initViews() {
        isVisible = false

        contentView = findViewById(R.id.overlayContentView)
        descriptionView = findViewById(R.id.overlayDescriptionTextView)
        lottieView = findViewById(R.id.overlayLottieView)
        imageView = findViewById(R.id.overlayImageView)

        // Content that update received before the stubs existed was stored but not drawn; passing
        // it through update again draws it now that the views are found.
        content?.run { update(this) }
    }

    // A ".json" URL is played as a Lottie animation, anything else is loaded as an image.
    private fun renderImage(
        content: NativeOverlayContent,
        lottieView: LottieAnimationView,
        imageView: ImageView
    ) {
        when {
            // The suffix test is case-sensitive, so a URL ending in ".JSON" or carrying a query
            // string after ".json" is loaded through Glide as an image.
            content.imageUrl.endsWith(JSON_EXTENSION) -> {
                imageView.isVisible = false
                lottieView.isVisible = true

                lottieView.addLottieOnCompositionLoadedListener { onCompositionLoaded(lottieView, it) }
                lottieView.setFailureListener { onLottieFailed(it) }

                // The URL is also the cache key, so rendering the same URL again can reuse
                // Lottie's cached composition.
                lottieView.setAnimationFromUrl(content.imageUrl, content.imageUrl)
            }
            else -> {
                lottieView.isVisible = false
                imageView.isVisible = true

                Glide.with(context).load(content.imageUrl).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        BuzzLog.e(TAG, "Failed to load image. Use default lottie animation.")
                        showDefaultAnimation()
                        // Returning false lets Glide still run its own failure handling on the
                        // target after the fallback animation is started.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Returning false lets Glide place the loaded drawable into imageView as
                        // usual.
                        return false
                    }
                }).into(imageView)
            }
        }
    }

    /**
     * Reads the fields rather than parameters, so it does nothing if the views have not been bound
     * yet.
     */
    private fun showDefaultAnimation() {
        imageView?.isVisible = false
        lottieView?.isVisible = true

        lottieView?.setAnimation(R.raw.zenvitec_native_overlay_default_lottie)
        lottieView?.playAnimation()
    }

    private fun onLottieFailed(throwable: Throwable) {
        BuzzLog.e(TAG, "Failed to load lottie animation. Use default lottie animation.")
        showDefaultAnimation()
    }

    /**
     * The scope is also kept as a field, but here it only runs showOverlayIfCan; the view model
     * decides whether the overlay appears.
     */
    internal fun init(nativeOverlayViewModel: NativeOverlayViewModel, nativeAd: NativeAd?, coroutineScope: CoroutineScope) {
        this.nativeOverlayViewModel = nativeOverlayViewModel
        this.nativeAd = nativeAd
        this.coroutineScope = coroutineScope
        coroutineScope.launch {
            nativeOverlayViewModel.showOverlayIfCan(nativeAd)
        }
    }

    fun onNativeAdClick() {
        nativeOverlayViewModel?.onNativeAdClick()
    }

    fun update(nativeOverlayContent: NativeOverlayContent) {
        this.content = nativeOverlayContent
        // Posting to the main looper lets update be called from any thread, with all view work on
        // the UI thread.
        Handler(Looper.getMainLooper()).post {
            // The click listener is replaced on every update, so a tap always uses the deeplink of
            // the latest content.
            binding.root.setOnClickListener { handleClick(nativeOverlayContent, it) }
            descriptionView?.text = nativeOverlayContent.description

            // Both views stay null until a stub is inflated. Skipping here loses nothing, because
            // initViews replays the stored content.
            val lottieView = lottieView ?: return@post
            val imageView = imageView ?: return@post

            renderImage(nativeOverlayContent, lottieView, imageView)
        }
    }

    private fun handleClick(nativeOverlayContent: NativeOverlayContent, view: View) {
        // nativeAd is the one given to init, or null if init has not run.
        nativeOverlayViewModel?.onOverlayClick(nativeOverlayContent.deeplink, nativeAd)
    }

    private fun onCompositionLoaded(lottieView: LottieAnimationView, composition: LottieComposition) {
        lottieView.playAnimation()
    }

    companion object {
        private const val TAG = "NativeOverlayView"
        private const val JSON_EXTENSION = ".json"

        private const val BANNER_MIN_HEIGHT = 150
    }
}
