package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2View
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.media.CtaPresenter
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.imageloader.Options
import com.zenvitec.imageloader.imageLoaderOptions
import kotlinx.coroutines.CoroutineScope

/**
 * A data structure to hold references to the Views that act as containers for
 * NativeAd2 creatives and call-to-actions (CTAs).
 * @property nativeAd2View the top-level container view for the ad.
 * @property mediaView a view to display the ad's creative.
 * @property ctaView a view to act as the call to action button.
 * @property titleTextView a text view to display the ad title.
 * @property descriptionTextView a text view to display the ad description.
 * @property iconImageView a image view to display the ad icon.
 * @property nativeOverlayViewLayout a layout handed to the [NativeAd2View] together with the view model.
 * @property sponsoredLayout a view to display Sponsored By label.
 * @property clickableViews additional views that should be clickable for the ad.
 */
data class NativeAd2ViewComponents(
    val nativeAd2View: NativeAd2View,
    val mediaView: MediaView,
    val ctaView: CtaView,
    val titleTextView: TextView,
    val descriptionTextView: TextView,
    val iconImageView: ImageView,
    val nativeOverlayViewLayout: ViewGroup?,
    val sponsoredLayout: ViewGroup?,
    val clickableViews: List<View>,
) {

    private val ctaPresenter = CtaPresenter(ctaView)
    /**
     * One shared instance, so unbindNativeAd can remove exactly the listener that
     * registerEventListener added.
     */
    private val nativeAdEventListener = object : NativeAdEventListener {
        override fun onImpressed(nativeAd: NativeAd) {
        }

        override fun onRewardRequested(nativeAd: NativeAd) {
        }

        override fun onClicked(nativeAd: NativeAd) {
            // Rebind CTA view on click.
            ctaPresenter.bind(nativeAd)
        }

        // After participation this listener detaches itself, so later clicks no longer rebind the
        // CTA; unbindNativeAd then has nothing left to remove.
        override fun onParticipated(nativeAd: NativeAd) {
            // Rebind CTA view after participation.
            ctaPresenter.bind(nativeAd)

            // Remove listener to ignore future events.
            nativeAd.removeNativeAdEventListener(this)
        }

        override fun onRewarded(nativeAd: NativeAd, result: RewardResult) {
        }
    }

    /**
     * Registers [clickableViews] together with [mediaView], [ctaView], the text views, [iconImageView]
     * and [sponsoredLayout] as the clickable views of [nativeAd2View].
     */
    private fun updateClickableViews() {
        // Copies clickableViews so the caller's list is never changed and repeated binds don't
        // pile up the built-in views.
        val allClickableViews = clickableViews.toMutableList()
        allClickableViews.add(mediaView)
        allClickableViews.add(ctaView)
        allClickableViews.add(titleTextView)
        allClickableViews.add(descriptionTextView)
        allClickableViews.add(iconImageView)
        sponsoredLayout?.let {
            allClickableViews.add(it)
        }
        nativeAd2View.setClickableViews(allClickableViews)
    }

    private fun bindCtaPresenter(ad: NativeAd) {
        ctaPresenter.bind(ad)
    }

    private fun bindMediaView(ad: NativeAd) {
        mediaView.setCreative(ad.ad.creative)
        nativeAd2View.setMediaView(mediaView)
    }

    private fun registerEventListener(ad: NativeAd) {
        ad.addNativeAdEventListener(nativeAdEventListener)
    }

    private fun bindAdContent(ad: NativeAd) {
        val creative = ad.ad.creative
        val type = creative?.type
        val iconUrl = ad.ad.iconUrl
        // Null text becomes empty so a rebind never leaves the previous ad's title or description
        // on screen.
        val title = ad.ad.title ?: ""
        val description = ad.ad.description ?: ""

        // Only IMAGE creatives hide the title, description and icon; any other type, including a
        // null creative, shows them.
        if (Creative.Type.IMAGE == type) {
            titleTextView.visibility = View.GONE
            descriptionTextView.visibility = View.GONE
            iconImageView.visibility = View.GONE
        } else {
            titleTextView.visibility = View.VISIBLE
            descriptionTextView.visibility = View.VISIBLE
            iconImageView.visibility = View.VISIBLE

            titleTextView.text = title
            descriptionTextView.text = description
            val context = iconImageView.context
            val imageLoader = BuzzImageLoader(context)
            imageLoader.displayImage(
                iconUrl,
                iconImageView,
                imageLoaderOptions {
                    // The icon keeps its space while loading (INVISIBLE), shows on success, and
                    // collapses (GONE) on error.
                    this.setImageLoaderListener(object : Options.ImageLoaderListener {
                        override fun onStart() {
                            iconImageView.visibility = View.INVISIBLE
                        }

                        override fun onSuccess() {
                            iconImageView.visibility = View.VISIBLE
                        }

                        override fun onError(e: Exception) {
                            iconImageView.visibility = View.GONE
                        }
                    })
                }
            )
        }
    }

    /**
     * Each call adds the listener to nativeAd; call unbindNativeAd on the previous ad before
     * binding another to the same components.
     */
    internal fun bindNativeAd(nativeAd: NativeAd, viewModel: NativeAd2ViewModel, coroutineScope: CoroutineScope) {
        registerEventListener(nativeAd)
        bindMediaView(nativeAd)
        bindCtaPresenter(nativeAd)
        bindAdContent(nativeAd)
        nativeAd2View.setNativeAd(nativeAd)
        nativeAd2View.setViewModel(viewModel, coroutineScope, nativeOverlayViewLayout)
        updateClickableViews()
    }

    /**
     * Only clears the view's ad and clickable views; the event listener stays registered on the
     * ad.
     */
    fun dispose() {
        nativeAd2View.setNativeAd(null)
        nativeAd2View.clearClickableViews()
    }

    /**
     * Detaches the listener before clearing the view, so no CTA rebind reaches a disposed view.
     */
    fun unbindNativeAd(nativeAd: NativeAd) {
        nativeAd.removeNativeAdEventListener(nativeAdEventListener)
        dispose()
    }
}
