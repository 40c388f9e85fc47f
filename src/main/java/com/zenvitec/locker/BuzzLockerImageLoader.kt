/*
 * Wraps the generic image loader with two calls that build display options. One call turns a
 * maximum height-to-width ratio into a cropping processor and then delegates to the other, which
 * sets the bitmap config, processor and processor key directly.
 */
package com.zenvitec.locker

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.widget.ImageView
import com.zenvitec.imageloader.ImageLoader
import com.zenvitec.imageloader.ImageLoaderAdapter
import com.zenvitec.imageloader.Options
import com.zenvitec.imageloader.imageLoaderOptions
import com.zenvitec.imageloader.adapter.uil.UilAdapterFactory

class BuzzLockerImageLoader constructor(adapter: ImageLoaderAdapter) : ImageLoader(adapter) {

    constructor(context: Context) : this(UilAdapterFactory(context).create())

    fun displayImageWithOption(imageUrl: String?, imageView: ImageView, listener: Options.ImageLoaderListener?, isHighQuality: Boolean, maxRatio: Float) {
        // A ratio of zero or less passes no processor, so images are shown uncropped.
        displayImageWithOption(imageUrl, imageView, listener, isHighQuality, if (maxRatio > 0.0f) object : Options.BitmapProcessor {
            override fun process(bitmap: Bitmap): Bitmap {
                // Example: maxRatio 2 and a 1000x3000 bitmap give 3.0 > 2, so extractThumbnail
                // center-crops it to 1000x2000; the last check skips targets whose height
                // truncates to zero.
                if (bitmap.height.toFloat() / bitmap.width > maxRatio
                    && bitmap.width > 0
                    && (bitmap.width * maxRatio).toInt() > 0
                ) {
                    try {
                        // Out of memory falls through and returns the uncropped bitmap.
                        return ThumbnailUtils.extractThumbnail(bitmap, bitmap.width, (bitmap.width * maxRatio).toInt())
                    } catch (ignore: OutOfMemoryError) {
                    }
                }
                return bitmap
            }
        } else null, "com.zenvitec.locker.FIT_HEIGHT_TO_WIDTH_RATIO")
    }

    fun displayImageWithOption(imageUrl: String?, imageView: ImageView, listener: Options.ImageLoaderListener?, isHighQuality: Boolean,
                               bitmapProcessor: Options.BitmapProcessor?, processKey: String) {
        displayImage(imageUrl, imageView, imageLoaderOptions {
            imageOptions {
                // ARGB_8888 is set only for high quality; null leaves the config to the loader's
                // default.
                this.bitmapConfig = if (isHighQuality) BITMAPCONFIG else null
                this.bitmapProcessor = bitmapProcessor
                this.bitmapProcessorKey = processKey
            }
            imageLoaderListener = listener
        })
    }

    companion object {
        private val BITMAPCONFIG = Bitmap.Config.ARGB_8888
    }
}
