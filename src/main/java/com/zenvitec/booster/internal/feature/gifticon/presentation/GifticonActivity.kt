package com.zenvitec.booster.internal.feature.gifticon.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.BuzzBoosterActivityTag
import com.zenvitec.booster.internal.library.android.DestroyableAppCompatActivity
import com.zenvitec.booster.internal.library.imageloader.ImageLoader

/** The user's gift cards page, opened from "my rewards" on the home page. */
internal class GifticonActivity : DestroyableAppCompatActivity() {
    lateinit var imageLoader: ImageLoader

    /** Null while no user is logged in (nothing was injected). */
    fun imageLoaderOrNull(): ImageLoader? = if (::imageLoader.isInitialized) imageLoader else null

    override fun getBuzzBoosterActivityTag(): BuzzBoosterActivityTag = BuzzBoosterActivityTag.GIFTICON

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BuzzBooster.userComponent?.inject(this)
        showToolbarPage(R.string.bst_my_rewards_gifticon, FRAGMENT_TAG) { GifticonListFragment() }
    }

    companion object {
        private const val FRAGMENT_TAG = "GifticonListFragment"

        @JvmStatic
        fun makeStartActivityIntent(context: Context): Intent = Intent(context, GifticonActivity::class.java)

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(makeStartActivityIntent(context))
        }
    }
}
