/*
 * Settings for one display call, built with imageLoaderOptions or with chained setters. Every
 * nullable field left null defers to the adapter's Config. The listener reports the start of one
 * load and then either its success or its error.
 */
package com.zenvitec.imageloader

import android.graphics.Bitmap

/** Options for one display call; a value left null falls back to the adapter's [Config]. */
class Options {
    var priority: ImageLoader.Priority? = null
    val imageOptions = ImageOptions()
    val cacheOptions = CacheOptions()
    var imageLoaderListener: ImageLoaderListener? = null

    /**
     * Edits the existing imageOptions in place, so a second call changes the same object and does
     * not replace it.
     */
    fun imageOptions(block: ImageOptions.() -> Unit) {
        imageOptions.block()
    }

    /**
     * Returns this same Options, so setters can be chained; passing null removes the listener.
     */
    fun setImageLoaderListener(listener: ImageLoaderListener?): Options = apply {
        imageLoaderListener = listener
    }

    class ImageOptions {
        /**
         * Publicly read-only; the only way to set it is the chaining setter below, which returns
         * this same object.
         */
        var loadingImageResourceId: Int? = null
            private set
        var errorImageResourceId: Int? = null
            private set
        /** Shown when the url is null or empty. */
        var emptyUrlImageResourceId: Int? = null
        var bitmapConfig: Bitmap.Config? = null
        /** Runs on the loaded bitmap before it is shown. */
        var bitmapProcessor: BitmapProcessor? = null
        /** Names what [bitmapProcessor] does, so differently processed copies can be told apart. */
        var bitmapProcessorKey: String? = null

        fun setLoadingImageResourceId(resourceId: Int): ImageOptions = apply {
            loadingImageResourceId = resourceId
        }

        fun setErrorImageResourceId(resourceId: Int): ImageOptions = apply {
            errorImageResourceId = resourceId
        }
    }

    class CacheOptions {
        /**
         * Null means the cache flag of the same name in Config.cacheConfig applies for this call.
         */
        var isMemoryCached: Boolean? = null
        var isDiskCached: Boolean? = null
    }

    /**
     * The result may be null; what happens then is left to the adapter.
     */
    interface BitmapProcessor {
        fun process(bitmap: Bitmap): Bitmap?
    }

    interface ImageLoaderListener {
        fun onStart()

        fun onSuccess()

        fun onError(e: Exception)
    }
}

/**
 * Runs block on a new Options; any field the block does not set stays null.
 */
fun imageLoaderOptions(block: Options.() -> Unit): Options = Options().apply(block)
