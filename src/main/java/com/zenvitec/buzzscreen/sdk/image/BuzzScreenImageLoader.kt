/*
 * Extends the shared ImageLoader to show feed images with a default placeholder and to skip
 * preloading blank URLs. The context constructor builds its adapter through UilAdapterFactory.
 */
package com.zenvitec.buzzscreen.sdk.image

import android.content.Context
import android.widget.ImageView
import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.imageloader.ImageLoader
import com.zenvitec.imageloader.ImageLoaderAdapter
import com.zenvitec.imageloader.adapter.uil.UilAdapterFactory
import com.zenvitec.imageloader.imageLoaderOptions

internal class BuzzScreenImageLoader : ImageLoader {
    constructor(adapter: ImageLoaderAdapter) : super(adapter)
    constructor(context: Context) : this(UilAdapterFactory(context).create())

    fun displayImageWithOption(imageUrl: String?, imageView: ImageView, imageWidth: Int, imageHeight: Int) {
        // The same default drawable is shown while loading and when loading fails.
        val options = imageLoaderOptions {
            imageOptions {
                setLoadingImageResourceId(R.drawable.ic_image_default)
                setErrorImageResourceId(R.drawable.ic_image_default)
            }
        }
        // Width only gets a cap and height only a floor, while FIT_XY stretches the image to fill
        // the view without keeping its aspect ratio.
        imageView.maxWidth = imageWidth
        imageView.minimumHeight = imageHeight
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        displayImage(imageUrl, imageView, options)
    }

    override fun preloadImage(url: String?) {
        // Null or empty URLs return without reaching the parent loader.
        url.takeIf { !it.isNullOrEmpty() }?.let {
            super.preloadImage(it)
        }
    }

}
