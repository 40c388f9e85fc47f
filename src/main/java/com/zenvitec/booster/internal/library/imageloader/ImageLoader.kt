/*
 * Loads remote images into ImageViews through Glide, tied to each view's lifecycle.
 */
package com.zenvitec.booster.internal.library.imageloader

import android.widget.ImageView
import com.bumptech.glide.Glide
import javax.inject.Inject

/**
 * The campaign SDK's image loader, over Glide. An empty url clears the view instead of loading.
 */
class ImageLoader @Inject constructor() {
    /** Loads the image as is; the view's scale type decides how it is drawn. */
    fun loadImage(imageView: ImageView, url: String?) {
        // Clearing also cancels any load still pending for the view, so a reused view shows
        // neither an old image nor a late result.
        if (url.isNullOrEmpty()) {
            Glide.with(imageView).clear(imageView)
            return
        }
        Glide.with(imageView).load(url).into(imageView)
    }

    /** Loads the image scaled to fit inside the view, keeping its aspect ratio. */
    fun loadImageToFit(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            Glide.with(imageView).clear(imageView)
            return
        }
        // fitCenter scales the image up or down until all of it fits within the view's bounds.
        Glide.with(imageView).load(url).fitCenter().into(imageView)
    }
}
