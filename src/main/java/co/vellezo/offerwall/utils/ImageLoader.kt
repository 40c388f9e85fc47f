/*
 * Loads an image URL into an ImageView through Glide, tied to the given context.
 */
package co.vellezo.offerwall.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the offerwall's images (thumbnails, banners) into their views. */
object ImageLoader {
    fun load(context: Context, url: String?, view: ImageView) {
        // A null or blank URL leaves the view's current image in place.
        if (url.isNullOrBlank()) return
        Glide.with(context).load(url).into(view)
    }
}
