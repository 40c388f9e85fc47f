/*
 * Hands out the SDK's image loading through one ImageLoader per process, built from a Universal
 * Image Loader adapter on first use.
 */
package com.zenvitec.buzzad.benefit.presentation

import android.content.Context
import android.widget.ImageView
import com.zenvitec.imageloader.ImageLoader
import com.zenvitec.imageloader.Options
import com.zenvitec.imageloader.adapter.uil.UilAdapterFactory

/**
 * The SDK's image loader: one Universal Image Loader adapter shared by the whole process.
 */
class BuzzImageLoader(context: Context) {
    /**
     * Double-checked locking on a volatile field: only the first instance builds the loader, and
     * later instances reuse it whatever context they pass.
     */
    private val imageLoader: ImageLoader = shared ?: synchronized(BuzzImageLoader::class.java) {
        // Uses the application context when there is one, so the shared loader does not hold an
        // Activity.
        shared ?: ImageLoader(UilAdapterFactory(context.applicationContext ?: context).create()).also { shared = it }
    }

    fun displayImage(url: String?, imageView: ImageView) = imageLoader.displayImage(url, imageView)

    fun displayImage(url: String?, imageView: ImageView, options: Options) = imageLoader.displayImage(url, imageView, options)

    fun preloadImage(url: String?) = imageLoader.preloadImage(url)

    companion object {
        @Volatile
        private var shared: ImageLoader? = null
    }
}
