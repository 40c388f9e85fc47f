/*
 * A thin front over an ImageLoaderAdapter that passes every call through unchanged. The adapter
 * owns loading, caching and priority handling, so replacing the adapter changes all of this
 * behaviour.
 */
package com.zenvitec.imageloader

import android.widget.ImageView

/** Loads images into views through an [ImageLoaderAdapter], which does the actual work. */
open class ImageLoader(private val adapter: ImageLoaderAdapter) {

    /** How urgently images load; an adapter may apply it only once, when it is set up. */
    enum class Priority {
        LOW, MEDIUM, HIGH
    }

    /**
     * With no Options, the adapter's own Config alone decides the outcome; a null url is passed on
     * as it is.
     */
    fun displayImage(url: String?, view: ImageView) {
        adapter.displayImage(url, view)
    }

    /**
     * Fields left null in options fall back, inside the adapter, to its Config.
     */
    fun displayImage(url: String?, view: ImageView, options: Options) {
        adapter.displayImage(url, view, options)
    }

    /** Loads the image into the adapter's caches without showing it. */
    open fun preloadImage(url: String?) {
        // This method is open so that a subclass can change or skip preloading.
        adapter.preloadImage(url)
    }
}
