/*
 * Builds a feed ad view and binds a native ad into it, relaying ad and video events to listeners
 * the caller sets. `getView` must run before `bind`, because `bind` reads the `lateinit` `adView`
 * that `getView` assigns. `getView` also asks `initCtaView` whether the CTA is handled by the
 * binder or by `bindCtaView`. The holder registers itself on each bound ad and forwards every
 * callback to a single optional listener. Video events pass through a wrapper that also shows
 * error messages as a toast.
 */
package com.zenvitec.buzzad.benefit.pop.presentation

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.media.CtaPresenter
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener

internal open class DefaultPopNativeAdViewHolder(private val context: Context) : NativeAdEventListener {
    /**
     * Set in `getView` from `initCtaView`. The default false lets `NativeAdViewBinder` handle the
     * CTA view itself.
     */
    private var ctaViewInitialized = false

    private lateinit var adView: NativeAdView

    private var nativeAdEventListener: NativeAdEventListener? = null
    private var videoEventListener: VideoEventListener? = null

    fun bind(nativeAd: NativeAd) {
        // Removing before adding keeps a rebind of the same ad from registering this holder twice.
        nativeAd.removeNativeAdEventListener(this)
        nativeAd.addNativeAdEventListener(this)

        val mediaView = adView.findViewById<MediaView>(R.id.mediaView)
        val titleTextView = adView.findViewById<TextView>(R.id.textTitle)
        val iconImageView = adView.findViewById<ImageView>(R.id.imageIcon)
        val descriptionTextView = adView.findViewById<TextView>(R.id.textDescription)
        val ctaView = adView.findViewById<DefaultCtaView>(R.id.ctaView)

        NativeAdViewBinder.Builder(adView, mediaView).apply {
            titleTextView(titleTextView)
            descriptionTextView(descriptionTextView)
            iconImageView(iconImageView)
            // Example: if `initCtaView` returned true, the binder never receives the CTA view.
            // Instead `CtaPresenter` binds it through `bindCtaView`, and it is added only as a
            // clickable view.
            if (!ctaViewInitialized) {
                ctaView(ctaView)
            } else {
                bindCtaView(nativeAd, ctaView)
                addClickableView(ctaView)
            }
        }.build().bind(nativeAd)

        // Each `bind` installs a new wrapper on the media view. The wrapper reads
        // `videoEventListener` when an event fires, so a listener set after `bind` still receives
        // events.
        mediaView.setVideoEventListener(object : VideoEventListener {
            override fun onVideoStarted() {
                videoEventListener?.onVideoStarted()
            }

            override fun onVideoEnded() {
                videoEventListener?.onVideoEnded()
            }

            override fun onReplay() {
                videoEventListener?.onReplay()
            }

            override fun onResume() {
                videoEventListener?.onResume()
            }

            override fun onPause() {
                videoEventListener?.onPause()
            }

            override fun onLanding() {
                videoEventListener?.onLanding()
            }

            override fun onError(
                videoErrorStatus: VideoErrorStatus,
                message: String?
            ) {
                // The toast is shown only when the error carries a message. The listener is
                // notified either way.
                message?.let {
                    Toast.makeText(mediaView.context, message, Toast.LENGTH_SHORT).show()
                }
                videoEventListener?.onError(videoErrorStatus, message)
            }
        })
    }

    open fun bindCtaView(nativeAd: NativeAd, ctaView: DefaultCtaView) {
        CtaPresenter(ctaView).bind(nativeAd)
    }

    fun getView(): NativeAdView {
        // Each call inflates a new view and replaces `adView`. The null parent means the root's
        // XML layout params are not applied. The cast throws `ClassCastException` if the layout
        // root is not a `NativeAdView`.
        adView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            com.zenvitec.buzzad.benefit.presentation.feed.R.layout.zenvitec_feed_view_feed_ad, null, false
        ) as NativeAdView
        val ctaView = adView.findViewById<DefaultCtaView>(R.id.ctaView)
        // If the layout has no CTA view, the flag keeps its previous value.
        if (ctaView != null) {
            ctaViewInitialized = initCtaView(ctaView)
        }
        return adView
    }

    /**
     * Ad events are dropped when no listener has been set.
     */
    override fun onClicked(nativeAd: NativeAd) {
        nativeAdEventListener?.onClicked(nativeAd)
    }

    override fun onImpressed(nativeAd: NativeAd) {
        nativeAdEventListener?.onImpressed(nativeAd)
    }

    override fun onParticipated(nativeAd: NativeAd) {
        nativeAdEventListener?.onParticipated(nativeAd)
    }

    override fun onRewardRequested(nativeAd: NativeAd) {
        nativeAdEventListener?.onRewardRequested(nativeAd)
    }

    override fun onRewarded(nativeAd: NativeAd, result: RewardResult?) {
        nativeAdEventListener?.onRewarded(nativeAd, result)
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setOnNativeAdListener(nativeAdEventListener: NativeAdEventListener) {
        this.nativeAdEventListener = nativeAdEventListener
    }

    fun setVideoEventListener(videoEventListener: VideoEventListener) {
        this.videoEventListener = videoEventListener
    }

    /**
     * Subclasses return true to take over the CTA, and `bindCtaView` is then used on every `bind`.
     */
    open fun initCtaView(ctaView: DefaultCtaView): Boolean {
        return false
    }
}
