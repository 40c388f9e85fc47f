/*
 * Loads one image into one view and tracks progress in a status that moves from INIT to LOADING
 * and then to COMPLETED or FAILED. readyToDisplayImage gates each display call, and the wrapped
 * listener updates the status from loader callbacks. showEmptyImage fills the view with a
 * placeholder resource when the URL is empty or loading fails. The view is held weakly, so once it
 * is collected, further loads stop.
 */
package com.zenvitec.locker

import android.text.TextUtils
import android.widget.ImageView
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.imageloader.Options
import com.zenvitec.imageloader.imageLoaderOptions
import com.zenvitec.lib.BuzzLog
import java.lang.ref.WeakReference

/**
 * @hide
 */
open class ScreenImageLoader {

    protected var imageUrl: String? = null
    /**
     * Held weakly so this loader does not keep the view alive; every use must handle get()
     * returning null.
     */
    protected var wrImageView: WeakReference<ImageView>
    protected var highQuality = false
    protected var imageLoadStatus: ImageLoadStatus = ImageLoadStatus.INIT

    private var emptyImageResourceId = 0
    /**
     * Zero, the default, means no cropping, since only a positive ratio produces a processor.
     */
    private var maxHeightToWidthRatio = 0f

    enum class ImageLoadStatus {
        INIT,
        LOADING,
        FAILED,
        COMPLETED
    }

    constructor(imageUrl: String?, imageView: ImageView, highQuality: Boolean) {
        this.imageUrl = imageUrl
        wrImageView = WeakReference(imageView)
        imageLoadStatus = ImageLoadStatus.INIT
        this.highQuality = highQuality
    }

    /**
     * Show empty image if it exists.
     * imageUrl is null or empty then invoke it.
     * When failed to load image, then invoke it.
     */
    private fun showEmptyImage() {
        // A resource id of 0 means none was set, so nothing is shown.
        if (emptyImageResourceId != 0) {
            val imageView: ImageView? = wrImageView.get()
            imageView?.apply { 
                BuzzLog.w(TAG, "Cannot load image: $imageUrl")
                val options: Options = imageLoaderOptions { 
                    imageOptions {
                        emptyUrlImageResourceId = emptyImageResourceId
                    }
                }
                // A null URL is passed together with the resource id set as
                // emptyUrlImageResourceId.
                BuzzScreen.getInstance().getImageLoader().displayImage(null, this, options)
            }
        }
    }

    /**
     * Wraps the caller's listener, which may be null, so the status is updated before each
     * callback is forwarded.
     */
    protected fun createImageLoaderListener(listener: Options.ImageLoaderListener?): Options.ImageLoaderListener {
        return object : Options.ImageLoaderListener {
            /**
             * The placeholder is shown first, then the status becomes FAILED, which lets a later
             * display call try again.
             */
            override fun onError(e: Exception) {
                showEmptyImage()
                imageLoadStatus = ImageLoadStatus.FAILED
                listener?.onError(e)
            }

            override fun onStart() {
                imageLoadStatus = ImageLoadStatus.LOADING
                listener?.onStart()
            }

            override fun onSuccess() {
                imageLoadStatus = ImageLoadStatus.COMPLETED
                listener?.onSuccess()
            }
        }
    }

    fun setImageLoadingStatus(status: ImageLoadStatus) {
        this.imageLoadStatus = status
    }

    fun setImageResourceOnEmpty(resourceId: Int) {
        emptyImageResourceId = resourceId
    }

    fun setMaxHeightToWidthRatio(ratio: Float) {
        maxHeightToWidthRatio = ratio
    }

    open fun displayImage() {
        displayImage(null)
    }

    open fun displayImage(listener: Options.ImageLoaderListener?) {
        if (readyToDisplayImage()) {
            val imageView = wrImageView.get()
            imageView?.apply { 
                BuzzLocker.getInstance().imageLoader.displayImageWithOption(imageUrl, this, createImageLoaderListener(listener),
                   highQuality, maxHeightToWidthRatio)
            }
        }
    }

    protected fun readyToDisplayImage(): Boolean {
        // LOADING or COMPLETED blocks a second load; INIT and FAILED go on to the view and URL
        // checks.
        if (imageLoadStatus != ImageLoadStatus.COMPLETED && imageLoadStatus != ImageLoadStatus.LOADING) {
            if (wrImageView.get() == null) {
                return false
            }
            // An empty URL or the literal "default" shows the placeholder and counts as COMPLETED,
            // so later calls do nothing.
            if (TextUtils.isEmpty(imageUrl) || "default".equals(imageUrl)) {
                BuzzLog.d(TAG, "default image url")
                showEmptyImage()
                imageLoadStatus = ImageLoadStatus.COMPLETED
                return false
            }
        } else {
            BuzzLog.d(TAG, "imageLoadStatus $imageLoadStatus")
            return false
        }
        return true
    }

    companion object {
        val TAG: String = ScreenImageLoader::class.java.name
    }
}
