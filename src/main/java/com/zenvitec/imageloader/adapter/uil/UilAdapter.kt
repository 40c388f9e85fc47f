/*
 * Wraps a Universal Image Loader instance so that it can serve as an ImageLoaderAdapter. Plain
 * display, preload and destroy calls pass straight through to UIL. The options-taking display call
 * builds a fresh DisplayImageOptions on every call. Each per-call option that is set overrides the
 * adapter's Config, and each one left null falls back to it. The caller's listener is wrapped so
 * that UIL's loading callbacks reach it.
 */
package com.zenvitec.imageloader.adapter.uil

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zenvitec.imageloader.Config
import com.zenvitec.imageloader.ImageLoaderAdapter
import com.zenvitec.imageloader.Options
import com.zenvitec.lib.BuzzLog
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

class UilAdapter(
    private val uil: ImageLoader,
    private val config: Config
) : ImageLoaderAdapter {
    companion object {
        private const val TAG = "com.zenvitec.imageloader.adapter.uil.UilAdapter"
    }

    override fun destroy() {
        uil.destroy()
    }

    override fun displayImage(url: String?, view: ImageView) {
        uil.displayImage(url, view)
    }

    override fun preloadImage(url: String?) {
        // Passing a null listener loads the image into UIL's caches with no view and no callback.
        uil.loadImage(url, null)
    }

    override fun displayImage(
        url: String?,
        view: ImageView,
        options: Options
    ) {
        // Thread priority is fixed once, in the configuration the factory builds at init, so a
        // per-call priority is only logged and otherwise ignored.
        if (options.priority != null) {
            BuzzLog.d(TAG, "UIL cannot loading priority after initialization")
        }
        val builder = DisplayImageOptions.Builder()
        // A placeholder is set only when its id is non-null; otherwise UIL's default for that
        // state stays in place.
        options.imageOptions.loadingImageResourceId?.let {
            builder.showImageOnLoading(it.toInt())
        }
        options.imageOptions.errorImageResourceId?.let {
            builder.showImageOnFail(it.toInt())
        }
        options.imageOptions.emptyUrlImageResourceId?.let {
            builder.showImageForEmptyUri(it.toInt())
        }
        // The processor runs on each decoded bitmap before display, and it may return null.
        options.imageOptions.bitmapProcessor?.let { processor ->
            builder.postProcessor { bitmap ->
                applyPostProcessor(processor, bitmap)
            }
        }
        // The per-call value wins. For example, a null bitmapConfig here uses config.bitmapConfig
        // instead.
        if (options.imageOptions.bitmapConfig != null) {
            builder.bitmapConfig(options.imageOptions.bitmapConfig)
        } else {
            builder.bitmapConfig(config.bitmapConfig)
        }
        // The !! repeats the property read after the null check, and the two cache flags follow
        // the same override-or-fallback rule.
        if (options.cacheOptions.isMemoryCached != null) {
            builder.cacheInMemory(options.cacheOptions.isMemoryCached!!)
        } else {
            builder.cacheInMemory(config.cacheConfig.isMemoryCached)
        }
        if (options.cacheOptions.isDiskCached != null) {
            builder.cacheOnDisk(options.cacheOptions.isDiskCached!!)
        } else {
            builder.cacheOnDisk(config.cacheConfig.isDiskCached)
        }
        val uilOptions = builder.build()
        uil.displayImage(
            url,
            view,
            uilOptions,
            createUilListener(options.imageLoaderListener)
        )
    }

    private fun applyPostProcessor(
        processor: Options.BitmapProcessor,
        bitmap: Bitmap
    ): Bitmap? {
        return processor.process(bitmap)
    }

    /**
     * Maps UIL callbacks onto the caller's listener, and returns null if there is no listener to
     * call.
     */
    private fun createUilListener(listener: Options.ImageLoaderListener?): ImageLoadingListener? {
        return listener?.let {
            object :
                ImageLoadingListener {
                override fun onLoadingStarted(
                    imageUri: String?,
                    view: View?
                ) {
                    listener.onStart()
                }

                override fun onLoadingComplete(
                    imageUri: String?,
                    view: View?,
                    loadedImage: Bitmap?
                ) {
                    listener.onSuccess()
                }

                override fun onLoadingFailed(
                    imageUri: String?,
                    view: View?,
                    failReason: FailReason?
                ) {
                    // onError fires only when UIL supplies a FailReason. The message joins its
                    // type and cause, such as "IO_ERROR: null" when there is no cause.
                    failReason?.let {
                        listener.onError(Exception("${it.type}: ${it.cause}"))
                    }
                }

                /**
                 * Cancellation is not forwarded, so the listener may see onStart with neither
                 * onSuccess nor onError after it.
                 */
                override fun onLoadingCancelled(
                    imageUri: String?,
                    view: View?
                ) {
                }
            }
        }
    }
}
