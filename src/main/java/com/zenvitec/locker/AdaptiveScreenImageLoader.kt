/*
 * Shows a lock-screen image using the parent's ready check and status listener, and adds a bitmap
 * step that fits tall images to the usable portrait screen. The step picks a scale type from the
 * screen's height-to-width ratio, with the status bar taken off the height. For screens below a
 * 1.7 ratio it also crops the bitmap to its middle band.
 */
package com.zenvitec.locker

import android.graphics.Bitmap
import android.widget.ImageView
import com.zenvitec.buzzcore.utils.DeviceUtils
import com.zenvitec.buzzcore.utils.DrawingUtils
import com.zenvitec.imageloader.Options
import com.zenvitec.lib.BuzzLog

class AdaptiveScreenImageLoader(imageUrl: String?, imageView: ImageView, highQuality: Boolean) :
    ScreenImageLoader(imageUrl, imageView, highQuality) {

    override fun displayImage() {
        displayImage(null)
    }

    /**
     * Uses the same gate and listener as the parent, but passes ScaleAwareBitmapProcessor with TAG
     * as the processor key instead of the parent's height-to-width cap.
     */
    override fun displayImage(listener: Options.ImageLoaderListener?) {
        if (!readyToDisplayImage()) {
            return
        }
        wrImageView.get()?.also { imageView ->
            BuzzLocker.getInstance().imageLoader.displayImageWithOption(imageUrl, imageView, createImageLoaderListener(listener), highQuality, ScaleAwareBitmapProcessor(imageView), TAG)
        }
    }

    private class ScaleAwareBitmapProcessor(private val imageView: ImageView) : Options.BitmapProcessor {
        override fun process(bitmap: Bitmap): Bitmap {
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()
            var targetBitmap: Bitmap? = null
            // Only images at least 1.8 times as tall as wide are changed; other images keep the
            // view's current scale type and are returned as they are.
            if (width > 0 && height / width >= LONG_SHAPED_IMAGE_THRESHOLD_RATIO) {
                val portraitScreenSize = DeviceUtils.getPortraitScreenSize(imageView.context)
                val statusBarHeight = DrawingUtils.getStatusBarHeight(imageView.context)
                val targetWidth = portraitScreenSize.x.toFloat()
                val targetHeight = portraitScreenSize.y - statusBarHeight.toFloat()
                if (targetWidth > 0) {
                    var scaleType = ImageView.ScaleType.FIT_XY
                    val targetRatio = targetHeight / targetWidth
                    // Example: a 1000x2000 image on a 1080x1920 screen with a 72 px status bar
                    // gives 1848/1080, about 1.71, so CENTER_CROP is used; at 2.16 or more FIT_XY
                    // stays.
                    if (targetRatio >= LONG_SHAPED_VIEW_THRESHOLD_RATIO) {
                        // Follow default scaling method
                    } else if (targetRatio >= LONG_SHAPED_VIEW_BASE_RATIO) {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    } else {
                        // Crop image to preserve ratio
                        val scaledHeight: Int = (LONG_SHAPED_VIEW_BASE_RATIO * width).toInt()
                        // The image ratio is at least 1.8, so the 1.7 band always fits inside it:
                        // a 1000x2000 bitmap gives a band 1700 tall starting at offset 150.
                        val startHeightOffset: Int = ((height - scaledHeight) / 2).toInt()
                        try {
                            targetBitmap = Bitmap.createBitmap(
                                bitmap, 0, startHeightOffset,
                                width.toInt(), scaledHeight
                            )
                        } catch (outOfMemoryError: java.lang.OutOfMemoryError) {
                            // On out of memory the original bitmap is returned and is still shown
                            // with FIT_XY.
                            BuzzLog.e(TAG, outOfMemoryError)
                        }
                    }
                    val finalScaleType = scaleType
                    // post queues the change on the view's message queue, so the view is changed
                    // on its UI thread rather than inside the processor.
                    imageView.post { applyScaleType(imageView, finalScaleType) }
                }
            }
            return targetBitmap ?: bitmap
        }
        private fun applyScaleType(imageView: ImageView, scaleType: ImageView.ScaleType) {
            imageView.setScaleType(scaleType)
        }
    }

    companion object {
        val TAG: String = AdaptiveScreenImageLoader::class.java.name
        const val LONG_SHAPED_IMAGE_THRESHOLD_RATIO = 1.8f
        const val LONG_SHAPED_VIEW_BASE_RATIO = 1.7f
        const val LONG_SHAPED_VIEW_THRESHOLD_RATIO = 2.16f
    }

}
