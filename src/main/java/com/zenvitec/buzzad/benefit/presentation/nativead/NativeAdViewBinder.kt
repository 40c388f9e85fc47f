/*
 * Fills the given views from one NativeAd and hands them to its NativeAdView as the clickable
 * views, and keeps the CTA in step through a rebinder registered on the ad. bind always starts
 * with unbind, so one binder can be reused for ad after ad, as in a recycled item, and only the
 * current ad holds its listener.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.media.CtaPresenter
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.media.NativeAdCtaRebinder

/**
 * Puts a native ad into an app's own ad layout: texts, icon, creative and CTA, and makes the views
 * clickable as the ad. The CTA follows the ad's state as it is clicked and rewarded.
 */
class NativeAdViewBinder private constructor(builder: Builder) {
    private val nativeAdView = builder.nativeAdView
    private val mediaView = builder.mediaView
    private val titleTextView = builder.titleTextView
    private val descriptionTextView = builder.descriptionTextView
    private val iconImageView = builder.iconImageView
    private val ctaView = builder.ctaView
    /**
     * Copied at build time, so views added to the builder afterwards do not reach this binder.
     */
    private val clickableViews = builder.clickableViews.toList()
    private var boundAd: NativeAd? = null
    private var ctaRebinder: NativeAdCtaRebinder? = null

    fun bind(nativeAd: NativeAd) {
        unbind()
        boundAd = nativeAd
        titleTextView?.text = nativeAd.title.orEmpty()
        descriptionTextView?.text = nativeAd.description.orEmpty()
        iconImageView?.let { icon ->
            val iconUrl = nativeAd.ad.iconUrl
            // An ad with no icon URL hides the icon view; the else branch shows it again when the
            // layout is reused for an ad that has one.
            if (iconUrl.isNullOrEmpty()) {
                icon.visibility = View.GONE
            } else {
                icon.visibility = View.VISIBLE
                BuzzImageLoader(icon.context).displayImage(iconUrl, icon)
            }
        }
        mediaView?.setCreative(nativeAd.ad.creative)
        nativeAdView.setMediaView(mediaView)
        ctaView?.let { cta ->
            val presenter = CtaPresenter(cta)
            presenter.bind(nativeAd)
            // Kept so that unbind can remove the same listener from the ad.
            ctaRebinder = NativeAdCtaRebinder(presenter).also { nativeAd.addNativeAdEventListener(it) }
        }
        nativeAdView.setNativeAd(nativeAd)
        // Every bound view is clickable, with null ones left out, followed by the extra views in
        // the order they were added.
        nativeAdView.setClickableViews(
            listOfNotNull<View>(mediaView, titleTextView, descriptionTextView, iconImageView, ctaView) + clickableViews,
        )
    }

    fun unbind() {
        // Nothing bound means nothing to undo; the texts, icon and media keep what the last bind
        // put there.
        val ad = boundAd ?: return
        ctaRebinder?.let { ad.removeNativeAdEventListener(it) }
        ctaRebinder = null
        nativeAdView.setNativeAd(null)
        nativeAdView.clearClickableViews()
        boundAd = null
    }

    class Builder(internal val nativeAdView: NativeAdView, internal val mediaView: MediaView?) {
        internal var titleTextView: TextView? = null
        internal var descriptionTextView: TextView? = null
        internal var iconImageView: ImageView? = null
        internal var ctaView: CtaView? = null
        internal val clickableViews = ArrayList<View>()

        fun titleTextView(view: TextView?) = apply { titleTextView = view }

        fun descriptionTextView(view: TextView?) = apply { descriptionTextView = view }

        fun iconImageView(view: ImageView?) = apply { iconImageView = view }

        fun ctaView(view: CtaView?) = apply { ctaView = view }

        fun addClickableView(view: View) = apply { clickableViews.add(view) }

        fun build() = NativeAdViewBinder(this)
    }
}
