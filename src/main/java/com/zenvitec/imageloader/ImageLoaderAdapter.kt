/*
 * The contract an image library fulfils behind ImageLoader. ImageLoader never calls destroy, so
 * whoever builds the adapter must end it.
 */
package com.zenvitec.imageloader

import android.widget.ImageView

/** An image library behind [ImageLoader]. */
interface ImageLoaderAdapter {
    fun destroy()

    fun displayImage(url: String?, view: ImageView)

    fun displayImage(url: String?, view: ImageView, options: Options)

    fun preloadImage(url: String?)
}
