/*
 * Holds an ad creative for display. setCreative stores the creative and loads its image into one
 * inner ImageView, or hides that view when there is no image url. A video listener is stored
 * alongside it for other code to read.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener

/**
 * Shows an ad's creative: its image, scaled to the view's width. Video creatives are played by
 * their video SDK's own view, which the SDK puts in here; this view keeps the listener for it.
 */
open class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With adjustViewBounds and a wrap-content height, the image keeps its aspect ratio as it
     * fills the width.
     */
    private val imageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
    }

    /**
     * The creative is kept even when it has no image url.
     */
    var creative: Creative? = null
        private set

    var videoEventListener: VideoEventListener? = null
        private set

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setCreative(creative: Creative?) {
        this.creative = creative
        val imageUrl = creative?.imageUrl
        // A null creative or an empty url clears the previous image and hides the view, so a
        // reused view shows nothing stale.
        if (imageUrl.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
            imageView.visibility = GONE
        } else {
            imageView.visibility = VISIBLE
            BuzzImageLoader(context).displayImage(imageUrl, imageView)
        }
    }

    /**
     * The listener is only stored; nothing in this view calls it.
     */
    fun setVideoEventListener(listener: VideoEventListener?) {
        videoEventListener = listener
    }
}
