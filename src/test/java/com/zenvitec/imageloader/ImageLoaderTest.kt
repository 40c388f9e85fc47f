package com.zenvitec.imageloader

import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import com.zenvitec.imageloader.adapter.uil.UilAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A file:// image goes through ImageLoader and the UIL adapter into an ImageView. */
@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {
    @get:Rule
    val temp = TemporaryFolder()

    @Test
    fun displaysFileImageIntoImageView() {
        val context = RuntimeEnvironment.getApplication()
        val file = temp.newFile("dot.png")
        file.outputStream().use {
            // The quality of 100 has no effect for PNG, which is lossless; the bitmap's pixels are
            // all transparent, and the file still decodes.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val view = ImageView(context)
        var result: String? = null

        ImageLoader(UilAdapterFactory(context).create()).displayImage("file://${file.absolutePath}", view, imageLoaderOptions {
            imageLoaderListener = object : Options.ImageLoaderListener {
                override fun onStart() {}
                override fun onSuccess() { result = "success" }
                override fun onError(e: Exception) { result = "error: $e" }
            }
        })
        // UIL decodes on its own threads and posts the result to the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // The loop ends on either callback or after 10 seconds; a null result then fails the
        // assert because it is not "success".
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("success", result)
        assertNotNull(view.drawable)
    }
}
